package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity's notification-permission result callback (kind 8). The answer needs no handling:
 * the request is made once and its flag is saved before launching.
 */
public final class ErrorReporter implements Function1<Object, Unit> {
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object granted) {
        return Unit.INSTANCE;
    }
}
