/*
 * Stand-in for Play services' client base (GmsClient): a subclass names its service (q), bind
 * action (r), minimum version (d) and features (n), and turns the bound binder into the service
 * (l). No Play services are reached here.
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

public abstract class a {
    protected a(Context context, Looper looper, int clientId, GmsClientSettings clientSettings, GmsConnectionCallbacks connectionCallbacks, GmsConnectionFailedListener connectionFailedListener) {
    }

    public abstract int d();

    public abstract IInterface l(IBinder binder);

    public abstract GmsFeature[] n();

    public abstract String q();

    public abstract String r();

    public abstract boolean s();

    public abstract boolean t();
}
