/*
 * A suspend lambda with two modes. Mode 0 takes a coroutine scope and resolves to the Choreographer.
 * Mode 1 takes a frame and resolves to Unit. invoke builds a fresh instance of the same mode
 * through create and runs its body at once. Both bodies first rethrow a failed result.
 */
package unnamed;

import android.view.Choreographer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend lambda whose body is picked by {@link #mode}.
 */
public final class FrameCallbackCoroutine extends Awaitable implements Function2<Object, Object, Object> {

    public final int mode;

    public FrameCallbackCoroutine(final int arity, final Continuation completion, final int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) p0;
                    // Mode 0 runs the fresh copy right away and returns whatever its body gives.
                    return ((FrameCallbackCoroutine) create((Continuation) p1, scope)).invokeSuspend(unit);
                }
            default:
                {
                    Frame frame = (Frame) p0;
                    ((FrameCallbackCoroutine) create((Continuation) p1, frame)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation create(final Continuation completion, final Object closure) {
        // The closure is not kept; each call just makes a new instance with the same mode and a
        // first argument of 2.
        return switch (mode) {
            case 0 -> new FrameCallbackCoroutine(2, completion, 0);
            default -> new FrameCallbackCoroutine(2, completion, 1);
        };
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        return switch (mode) {
            case 0 -> {
                ResultKt.throwOnFailure(result);
                // Choreographer.getInstance gives the choreographer for the calling thread's
                // looper.
                yield Choreographer.getInstance();
            }
            default -> {
                ResultKt.throwOnFailure(result);
                yield Unit.INSTANCE;
            }
        };
    }
}
