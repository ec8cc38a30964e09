/*
 * Stand-in for Play services' Task: completes once with a result or an error; success listeners
 * run on their executor, at once when added after completion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Unlike Play services' Task, only success listeners exist here: there are no failure or
 * completion listeners, and no way to read the result or error.
 */
public final class TokenTask {
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception error;

    public void addListener(Executor executor, TokenListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(new Object[]{executor, listener});
                return;
            }
        }
        notify(executor, listener);
    }

    void complete(Object result, Exception error) {
        List<Object[]> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.error = error;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : waiting) {
            notify((Executor) entry[0], (TokenListener) entry[1]);
        }
    }

    private void notify(Executor executor, TokenListener listener) {
        if (error == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
    }
}
