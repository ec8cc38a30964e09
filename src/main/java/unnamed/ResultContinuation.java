/*
 * Suspension frame for ResultSuspender.run: it stores the resumed result, sets label's sign bit
 * and re-enters run with itself.
 */
package unnamed;

public final class ResultContinuation extends SuspendFrame {
   public Object result;
   public int label;

   public ResultContinuation(Completion completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ResultSuspender.run(null, 0.0F, null, null, this);
   }
}
