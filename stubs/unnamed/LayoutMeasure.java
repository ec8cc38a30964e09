/* Stand-in for a measure that holds its lock while the owner's layout (a suspend call) runs. */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class LayoutMeasure {
    public static Object measure(LayoutOwner owner, PendingLock lock, kotlin.coroutines.Continuation completion) {
        MeasureContinuation frame;
        if (completion instanceof MeasureContinuation && (((MeasureContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (MeasureContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MeasureContinuation(completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.layoutOwner = owner;
                frame.lock = lock;
                lock.pending = true;
                frame.label = 1;
                result = owner.layout(0L, null, frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.lock.pending = false;
        return result;
    }
}
