package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** The update scope's exception handler: a failed update never takes the app down. */
public final class DispatcherHolder extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public DispatcherHolder(int kind) {
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }
}
