package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Kind 23: clears the search text through onChange. */
public final class ClearLambda implements Function0 {
    public final int kind;
    public Function1 onChange;

    public ClearLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onChange.invoke("");
        return Unit.INSTANCE;
    }
}
