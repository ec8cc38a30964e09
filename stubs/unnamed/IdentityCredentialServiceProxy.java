/* Stand-in for the IIdentityCredentialService proxy: the remote service's binder. */
package unnamed;

import android.os.IBinder;

public final class IdentityCredentialServiceProxy implements IdentityCredentialService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
