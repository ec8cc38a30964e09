package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class LayoutContinuation extends ContinuationImpl {
    public Job job;
    public Object result;
    public int label;
    public final LayoutOwner layoutOwner;

    public LayoutContinuation(LayoutOwner layoutOwner, final Continuation completion) {
        super(completion);
        this.layoutOwner = layoutOwner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.layoutOwner.layout(0L, null, this);
    }
}
