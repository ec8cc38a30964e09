/* Stand-in for the suspend lambda PairingTask stage 4 launches: variant 1 or 2 of VariantRunner with VariantValue. */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VariantTask extends Awaitable {
   public final VariantRunner target;
   public final VariantValue value;
   public final int variant;
   private int label;

   public VariantTask(VariantRunner target, VariantValue value, Continuation completion, int variant) {
      super(2, completion);
      this.target = target;
      this.value = value;
      this.variant = variant;
   }

   @Override
   public Continuation create(Continuation completion, Object scope) {
      return new VariantTask(target, value, completion, variant);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((VariantTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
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
