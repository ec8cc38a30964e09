/*
 * Holds the suspended state of LayoutMeasure.measure. invokeSuspend stores the result, sets
 * label's top bit and calls measure again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MeasureContinuation extends ContinuationImpl {

    public LayoutOwner layoutOwner;
    public PendingLock lock;
    public Object result;
    public int label;

    public MeasureContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LayoutMeasure.measure(null, null, this);
    }
}
