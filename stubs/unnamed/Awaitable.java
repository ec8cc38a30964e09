/*
 * Stand-in for kotlin's SuspendLambda of a two-argument suspend lambda. Subclasses declare
 * create(completion, value); Kotlin's runtime calls create(value, completion), which is handed on.
 * A subclass must not list a raw Function2 again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public abstract class Awaitable extends SuspendLambda implements Function2<Object, Object, Object> {
    public Awaitable(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
