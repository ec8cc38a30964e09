/* Stand-in for a range source whose fetchRange suspends once, then gives the range start..end it was asked for. */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ranges.LongRange;
import kotlinx.coroutines.YieldKt;

public final class RangeFetcher {
    public final Object fetchRange(long start, long end, kotlin.coroutines.Continuation completion) {
        StoredContinuation frame;
        if (completion instanceof StoredContinuation && (((StoredContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (StoredContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StoredContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.savedLong1 = start;
                frame.savedLong2 = end;
                frame.savedLong3 = end - start;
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
        return new LongRange(frame.savedLong1, frame.savedLong1 + frame.savedLong3);
    }
}
