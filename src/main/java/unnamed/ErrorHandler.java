/*
 * The coroutine exception handler the app puts into its scopes: kind 0 for the app container's
 * scope, kind 1 for the updater's. An uncaught failure in either is logged, not rethrown.
 */
package unnamed;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public ErrorHandler(int kind) {
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Log.e(kind == 0 ? "Cliplark" : "CliplarkUpdates", "uncaught", exception);
    }
}
