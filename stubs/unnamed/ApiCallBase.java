/* Stand-in for Play services' API call base (zai): one queued call of a given type. */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
    public final int type;

    public ApiCallBase(int type) {
        this.type = type;
    }

    public abstract void reportStatus(Status status);

    public abstract void reportException(Exception e);

    public abstract void runCall(ApiRequest apiRequest) throws DeadObjectException;

    public abstract void registerResult(ApiResults results, boolean success);
}
