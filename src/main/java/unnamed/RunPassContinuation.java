/*
 * Holds the suspended state of LayoutPass.runPass. invokeSuspend stores the incoming result, sets
 * the top bit of label and calls runPass again with itself.
 */
package unnamed;

public final class RunPassContinuation extends Continuation {

    public ChangeFlags sink;
    public Dispatch dispatcher;
    public StateCell state;
    public Object result;
    public int label;

    public RunPassContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LayoutPass.runPass(null, 0L, this);
    }
}
