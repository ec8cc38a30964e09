package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handlers: kind 0 taps a clip (the row action), kind 1 long-presses it (preview), kind 2
 * flips a Boolean state, kind 3 empties a state, kind 9 is the «copied» chip: hides it and scrolls the list to the top.
 */
public final class ClickLambda implements Function0 {
    public final int kind;
    public ChatItemContext item;
    public ClipRequest clip;
    public ListScrollState owner;
    public MutableState state;
    public CoroutineScope scope;

    public ClickLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                item.onAction.invoke(clip);
                break;
            case 1:
                item.onPreview.invoke(clip);
                break;
            case 2:
                state.setValue(!Boolean.TRUE.equals(state.getValue()));
                break;
            case 3:
                state.setValue(null);
                break;
            default: {
                state.setValue(Boolean.FALSE);
                ListScrollState list = owner;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, continuation) -> {
                    list.scrollToTop();
                    return Unit.INSTANCE;
                });
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
