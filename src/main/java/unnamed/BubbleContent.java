package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Kind 0 draws an image bubble from the loaded state; kinds 5 and 6 restart renderSearchBar and renderBubble. */
public final class BubbleContent implements Function2 {
    public final int kind;
    public Object value;
    public Object holder;
    public Object state;

    public BubbleContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                Object loaded = ((MutableState) state).getValue();
                ImageBox.show(loaded instanceof Bitmap ? (Bitmap) loaded : null, ((ClipRequest) value).title,
                        Backgrounds.background(SizeModifiers.size(EmptyModifier.INSTANCE, 120.0F), Theme.colors(composer).bubble, RectShape.INSTANCE), composer);
                break;
            }
            case 5:
                ChatContentKt.renderSearchBar((String) value, (Function1) holder, (Function0) state, composer, changed | 1);
                break;
            default:
                ChatContentKt.renderBubble((ChatItemContext) holder, (ClipRequest) value, (UiModifier) state, composer, changed | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
