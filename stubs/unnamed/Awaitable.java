/*
 * Stand-in for kotlin's SuspendLambda under the files' name (SYNONYMS R3). The files declare
 * create(completion, value); Kotlin's runtime calls create(value, completion), which is handed on.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class Awaitable extends SuspendLambda {
    public Awaitable(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
