/*
 * Stand-in for Play services' GmsClient: a subclass names its service (getServiceDescriptor), bind
 * action (getStartServiceAction), minimum version (getMinApkVersion) and features (getApiFeatures),
 * and turns the bound binder into the service (createServiceInterface). No Play services are
 * reached here.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import unnamed.GmsClientSettings;
import unnamed.GmsConnectionCallbacks;
import unnamed.GmsConnectionFailedListener;
import unnamed.GmsFeature;

public abstract class GmsClient {
    protected GmsClient(Context context, Looper looper, int clientId, GmsClientSettings clientSettings, GmsConnectionCallbacks connectionCallbacks, GmsConnectionFailedListener connectionFailedListener) {
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract GmsFeature[] getApiFeatures();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean getUseDynamicLookup();

    public abstract boolean usesClientTelemetry();
}
