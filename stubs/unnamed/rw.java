/* Stand-in for the minified suspend lambda (rw) PairingTask stage 4 launches: variant 1 or 2 of wl1 with pa2. */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class rw extends Awaitable {
   public final wl1 target;
   public final pa2 value;
   public final int variant;
   private int label;

   public rw(wl1 target, pa2 value, Continuation completion, int variant) {
      super(2, completion);
      this.target = target;
      this.value = value;
      this.variant = variant;
   }

   @Override
   public Continuation create(Continuation completion, Object scope) {
      return new rw(target, value, completion, variant);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((rw) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if (label == 0) {
         label = 1;
         if (target.run(value, variant, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
      }
      return Unit.INSTANCE;
   }
}
