/*
 * Plain holder pairing a ComponentName with an IBinder, with no behavior.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectionHolder {
    public ComponentName component;
    public IBinder binder;
}
