/*
 * A coroutine context with no elements. plus returns the other context, get always returns null,
 * fold returns the initial value unchanged, and minusKey returns this same instance. Every
 * instance hashes to 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;

/**
 * A coroutine context with no elements.
 */
public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        // getClass makes a null context or key fail with a NullPointerException here and in get
        // and minusKey.
        context.getClass();
        return context;
    }

    @Override
    public final Element get(final Key key) {
        key.getClass();
        return null;
    }

    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        return initial;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final CoroutineContext minusKey(final Key key) {
        key.getClass();
        return this;
    }
}
