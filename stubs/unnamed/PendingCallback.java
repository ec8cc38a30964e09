/*
 * Stand-in for Play services' ApiMethodImpl: a call that runs against a client (execute, given by
 * the call) and gets one Status; listeners hear it when it is set.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public abstract class PendingCallback {
    private final List<TaskSetter> listeners = new ArrayList<>();
    public Status result;

    protected abstract void execute(ApiMethod client) throws RemoteException;

    /**
     * A RemoteException from execute just propagates here with no failed Status set, unlike Play
     * services, which records a failed result for it.
     */
    public final void run(ApiMethod client) throws RemoteException {
        execute(client);
    }

    private void setResult(Status status) {
        List<TaskSetter> waiting;
        synchronized (this) {
            if (result != null) {
                throw new IllegalStateException("Results have already been set");
            }
            result = status;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskSetter listener : waiting) {
            listener.onComplete(status);
        }
    }

    public final void setFailedResult(Status status) {
        if (status.getStatusCode() <= 0) {
            throw new IllegalArgumentException("Failed result must not be success");
        }
        setResult(status);
    }

    public final void addStatusListener(TaskSetter listener) {
        synchronized (this) {
            if (result == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(result);
    }
}
