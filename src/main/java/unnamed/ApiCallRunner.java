/*
 * Runs one API call through a PendingCallback and turns each failure into a Status that is set on
 * that same callback. runCall hands the request's method to the callback. Remote and runtime
 * failures become failed results. registerResult stores the callback and its success flag in the
 * tracker's results map and attaches a TaskSetter as a status listener.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class ApiCallRunner extends ApiCallBase {
    public PendingCallback callback;

    @Override // unnamed.ApiCallBase
    public final void reportStatus(Status status) {
        try {
            this.callback.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override // unnamed.ApiCallBase
    public final void reportException(Exception e) {
        // The status message joins the exception's simple class name and its localized message
        // with a colon.
        Status status = new Status(10, StringConcat.concat(e.getClass().getSimpleName(), ": ", e.getLocalizedMessage()), null, null);
        try {
            this.callback.setFailedResult(status);
        } catch (IllegalStateException failure) {
            Log.w("ApiCallRunner", "Exception reporting failure", failure);
        }
    }

    @Override // unnamed.ApiCallBase
    public final void runCall(ApiRequest apiRequest) throws DeadObjectException {
        try {
            PendingCallback pendingCallback = this.callback;
            ApiMethod method = apiRequest.method;
            try {
                pendingCallback.run(method);
            } catch (DeadObjectException exc) {
                pendingCallback.setFailedResult(new Status(8, exc.getLocalizedMessage(), null, null));
                // DeadObjectException is rethrown after the callback is failed, so the caller
                // still sees it; any other RemoteException ends here.
                throw exc;
            } catch (RemoteException remoteExc) {
                pendingCallback.setFailedResult(new Status(8, remoteExc.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            reportException(e);
        }
    }

    @Override // unnamed.ApiCallBase
    public final void registerResult(ApiResults resultTracker, boolean success) {
        resultTracker.results.put(this.callback, success);
        this.callback.addStatusListener(new TaskSetter(resultTracker, this.callback, 0));
    }

    public ApiCallRunner(int type) {
        super(type);
    }
}
