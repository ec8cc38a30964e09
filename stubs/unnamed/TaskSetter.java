/* Stand-in for Play services' status listener that drops a finished call from the results tracker. */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class TaskSetter {
    public final ApiResults tracker;
    public final PendingCallback callback;
    public final int kind;

    public TaskSetter(ApiResults tracker, PendingCallback callback, int kind) {
        this.tracker = tracker;
        this.callback = callback;
        this.kind = kind;
    }

    public void onComplete(Status status) {
        switch (kind) {
            case 0:
                tracker.results.remove(callback);
        }
    }
}
