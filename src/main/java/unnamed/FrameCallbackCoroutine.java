/*
 * A suspend lambda with two modes. Mode 0 takes an items source and resolves to the Choreographer.
 * Mode 1 takes a frame and resolves to Unit. invoke builds a fresh instance of the same mode
 * through create and runs its body at once. Both bodies first rethrow a failed result.
 */
package unnamed;

import android.view.Choreographer;

/**
 * A suspend lambda whose body is picked by {@link #mode}.
 */
public final class FrameCallbackCoroutine extends Awaitable implements TwoArgAction {

    public final int mode;

    public FrameCallbackCoroutine(final int type, final Completion resumeWith, final int mode) {
        super(type, resumeWith);
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    ItemsSource source = (ItemsSource) p0;
                    // Mode 0 runs the fresh copy right away and returns whatever its body gives.
                    return ((FrameCallbackCoroutine) create((Completion) p1, source)).invokeSuspend(unit);
                }
            default:
                {
                    Frame frame = (Frame) p0;
                    ((FrameCallbackCoroutine) create((Completion) p1, frame)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Completion create(final Completion completion, final Object closure) {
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
                CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Choreographer.getInstance gives the choreographer for the calling thread's
                // looper.
                yield Choreographer.getInstance();
            }
            default -> {
                CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                yield Unit.INSTANCE;
            }
        };
    }
}
