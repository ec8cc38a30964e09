/* Stand-in for a layout pass: it records the change flags, yields once, and returns the flags it ran for. */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.YieldKt;

public abstract class LayoutPass {
    public static Object runPass(ChangeFlags sink, long frameTime, kotlin.coroutines.Continuation completion) {
        RunPassContinuation frame;
        if (completion instanceof RunPassContinuation && (((RunPassContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (RunPassContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RunPassContinuation(completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.sink = sink;
                frame.label = 1;
                if (YieldKt.yield(frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return frame.sink;
    }
}
