package unnamed;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Uncaught coroutine failures; kind 0: the app scope's, logged by class name so the app keeps running. */
public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final int kind;

   public ErrorHandler(int kind) {
      super(CoroutineExceptionHandler.Key);
      this.kind = kind;
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      Log.w("cliplark", "uncaught " + exception.getClass().getSimpleName());
   }
}
