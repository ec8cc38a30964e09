/*
 * BroadcastReceiver that, on any broadcast, disposes every FirebaseRegistry in INSTANCES
 * under FirebaseRegistry.LOCK and then unregisters itself. The context field must be set before a
 * broadcast arrives, since onReceive unregisters through it rather than through the context it is
 * passed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class StopReceiver extends BroadcastReceiver {
    public static final AtomicReference instance = new AtomicReference<>();

    public Context context;

    @Override
    public final void onReceive(Context context, Intent intent){
        // Holding LOCK keeps INSTANCES from changing while each registration is disposed.
        synchronized (FirebaseRegistry.LOCK) {
            for (FirebaseRegistry registration : FirebaseRegistry.INSTANCES.values()) {
                registration.dispose();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
