/*
 * Stand-in for Firebase Cloud Messaging's client: one per app, with its init executor. No push
 * service is reached: the token is made here once and kept in the app's prefs.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.FirebaseRegistry;

public final class FirebaseMessaging {
    private static final Map<FirebaseRegistry, FirebaseMessaging> INSTANCES = new HashMap<>();

    public final FirebaseRegistry app;
    public final ScheduledThreadPoolExecutor initExecutor = new ScheduledThreadPoolExecutor(1, r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(FirebaseRegistry app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseRegistry app) {
        FirebaseMessaging messaging = INSTANCES.get(app);
        if (messaging == null) {
            messaging = new FirebaseMessaging(app);
            INSTANCES.put(app, messaging);
        }
        return messaging;
    }

    public String blockingGetToken() {
        SharedPreferences store = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":" + app.options.gcmSenderId;
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
