/*
 * Coroutine state machine for one run of a restartable job. create copies the task and stores the
 * scope, invoke starts that copy, and invokeSuspend continues from label. Step 0 cancels and
 * awaits the previous job, step 1 runs the job's block with the stored scope, and any later step
 * returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;

/** Suspend tasks; kind 15: a restart's run: the previous job is cancelled and awaited, then the job's block runs. */
public final class SuspendTask extends Awaitable {
   public final int kind;
   public final Job previous;
   public final RestartableJob job;
   /**
    * The value handed to create; it is passed to the block as its receiver.
    */
   private Object scope;
   /**
    * Resume point, set before each call that may suspend so the next invokeSuspend continues with
    * the following step.
    */
   private int label;

   public SuspendTask(Job previous, RestartableJob job, Continuation completion, int kind) {
      super(2, completion);
      this.previous = previous;
      this.job = job;
      this.kind = kind;
   }

   @Override
   public Continuation create(Continuation completion, Object value) {
      SuspendTask task = new SuspendTask(previous, job, completion, kind);
      task.scope = value;
      return task;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((SuspendTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      switch (label) {
         case 0:
            label = 1;
            // A null previous means there is no earlier run, so control goes straight to the
            // block.
            if (previous != null) {
               previous.cancel(null);
               // join waits until the cancelled job has finished. When it suspends, the resume
               // re-enters with label 1 and runs the block.
               if (previous.join(this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  return CoroutineSingletons.COROUTINE_SUSPENDED;
               }
            }
            // fall through: the previous run has ended
         case 1:
            label = 2;
            // If the block suspends, its resumption arrives with label 2 and ends in the default
            // case.
            if (job.block.invoke(scope, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            // fall through
         default:
            return Unit.INSTANCE;
      }
   }
}
