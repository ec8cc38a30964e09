/*
 * Holds the suspended state of LayoutPass.runPass. invokeSuspend stores the incoming result, sets
 * the top bit of label and calls runPass again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunPassContinuation extends ContinuationImpl {

    public ChangeFlags sink;
    public Dispatch dispatcher;
    public StateCell state;
    public Object result;
    public int label;

    public RunPassContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LayoutPass.runPass(null, 0L, this);
    }
}
