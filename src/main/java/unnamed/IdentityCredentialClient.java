/*
 * Binds to the Google Play services identity-credentials service by extending the Play services
 * client base class. It supplies the service interface name and start action used to bind, plus
 * the feature list. createServiceInterface turns the bound IBinder into a service object, using an in-process
 * implementation when one exists and otherwise a proxy that holds the remote binder.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.lang.invoke.VarHandle;

public final class IdentityCredentialClient extends com.google.android.gms.common.internal.GmsClient {

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    public IdentityCredentialClient(Context context, Looper looper, int clientId, GmsClientSettings clientSettings, GmsConnectionCallbacks connectionCallbacks, GmsConnectionFailedListener connectionFailedListener) {
        super(context, looper, clientId, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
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
    public final GmsFeature[] getApiFeatures() {
        return IdentityCredentialFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.identitycredentials.service.START";
    }
}
