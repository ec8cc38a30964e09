/*
 * Stand-in for Firebase's app registry (FirebaseApp): the registered apps by name under LOCK, and
 * each app's start of its APIs, deferred through StopReceiver until the user unlocks the device.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRegistry {
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseRegistry> INSTANCES = new HashMap<>();

    public final Context context;
    public final String name;
    public final AppOptions options;
    public boolean apisStarted;

    public FirebaseRegistry(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static FirebaseRegistry initialize(Context context, AppOptions options) {
        FirebaseRegistry app;
        synchronized (LOCK) {
            if (INSTANCES.containsKey("[DEFAULT]")) {
                throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
            }
            app = new FirebaseRegistry(context.getApplicationContext(), "[DEFAULT]", options);
            INSTANCES.put("[DEFAULT]", app);
        }
        app.dispose();
        return app;
    }

    public static FirebaseRegistry getDefault() {
        synchronized (LOCK) {
            FirebaseRegistry app = INSTANCES.get("[DEFAULT]");
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            return app;
        }
    }

    /** Starts the app's APIs, or once the user unlocks the device when it is still locked. */
    public void dispose() {
        if (context.getSystemService(UserManager.class).isUserUnlocked()) {
            apisStarted = true;
            return;
        }
        StopReceiver receiver = new StopReceiver();
        if (StopReceiver.instance.compareAndSet(null, receiver)) {
            receiver.context = context;
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
        }
    }
}
