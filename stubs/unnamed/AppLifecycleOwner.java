/*
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner: the process-wide lifecycle, fed by
 * ActivityLifecycleObserver and ResumeStartCallbacks. A pause is sent 700 ms after the last
 * activity pauses, and a stop only after that pause.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLifecycleOwner {
    public static AppLifecycleOwner instance;

    public int resumedCount;
    public int startedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final Runnable delayedPauseRunnable = () -> {
        if (resumedCount == 0) {
            pauseSent = true;
            registry.handleEvent(LifecycleEvent.ON_PAUSE);
        }
        if (startedCount == 0 && pauseSent) {
            registry.handleEvent(LifecycleEvent.ON_STOP);
            stopSent = true;
        }
    };

    public Application application;

    /** Starts the owner once per application, before its first activity is created. */
    public static void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance != null && instance.application == application) {
            return;
        }
        AppLifecycleOwner owner = new AppLifecycleOwner();
        owner.application = application;
        owner.registry.handleEvent(LifecycleEvent.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleObserver(owner));
        instance = owner;
    }
}
