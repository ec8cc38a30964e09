/*
 * Binds to the Google Play services identity-credentials service by extending the Play services
 * client base class. It supplies the service interface name and start action used to bind, plus
 * the feature list. l turns the bound IBinder into a service object, using an in-process
 * implementation when one exists and otherwise a proxy that holds the remote binder.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.lang.invoke.VarHandle;

public final class IdentityCredentialClient extends com.google.android.gms.common.internal.a {

    @Override
    public final int d() {
        return 17895000;
    }

    public IdentityCredentialClient(Context context, Looper looper, int clientId, GmsClientSettings clientSettings, GmsConnectionCallbacks connectionCallbacks, GmsConnectionFailedListener connectionFailedListener) {
        super(context, looper, clientId, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final boolean s() {
        return true;
    }

    @Override
    public final boolean t() {
        return true;
    }

    @Override
    public final IInterface l(IBinder iBinder) {
        // A null binder fails here with NullPointerException.
        iBinder.getClass();
        // Reading the field makes sure the stub class is initialized.
        int stubVersion = IdentityCredentialServiceStub.VERSION;
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
        // When the service lives in the same process, queryLocalInterface returns its object
        // directly and no proxy is needed.
        if (localInterface instanceof IdentityCredentialService) {
            return (IdentityCredentialService) localInterface;
        }
        IdentityCredentialServiceProxy proxy = new IdentityCredentialServiceProxy();
        proxy.remote = iBinder;
        // Orders the store of remote before the proxy is handed out, so users of the returned
        // proxy see the binder set.
        VarHandle.storeStoreFence();
        return proxy;
    }

    @Override
    public final GmsFeature[] n() {
        return IdentityCredentialFeatures.FEATURES;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.identitycredentials.service.START";
    }
}
