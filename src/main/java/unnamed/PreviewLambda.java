package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 4: puts the value it is given into target (the previewed clip, or the search text). */
public final class PreviewLambda implements Function1 {
    public final int kind;
    public MutableState target;

    public PreviewLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        target.setValue(value);
        return Unit.INSTANCE;
    }
}
