package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The toggle's change handler (kinds 0 and 1): calls the callback. */
public final class CallbackLambda implements Function0 {
    public final int kind;
    public Function0 callback;

    public CallbackLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
