/*
 * Suspension frame for ScopedSuspender.run that carries scope and flow fields, stores the resumed
 * result, sets label's sign bit and re-enters run.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedContinuation extends ContinuationImpl {
   public CoroutineScope scope;
   public DataFlow flow;
   public Object result;
   public int label;

   public ScopedContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ScopedSuspender.run(null, null, this);
   }
}
