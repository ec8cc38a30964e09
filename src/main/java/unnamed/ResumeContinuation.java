/*
 * Continuation for a suspended Repository.load call; resuming stores the result, flags the label
 * and re-enters load with this object so it can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Repository savedRepository;
    public Object result;
    public int label;
    public final Repository owner;

    public ResumeContinuation(Repository repo, Continuation continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells load that this continuation is resuming rather than being newly
        // created.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
