/*
 * Turns per-activity callbacks into process-wide events on a shared AppLifecycleOwner by counting
 * how many activities are resumed and started. When the last resumed activity pauses, the pause is
 * not sent at once. Instead a runnable is posted with a 700 ms delay, so a quick switch between
 * activities produces no pause and resume pair. Stop is sent only when the started count reaches
 * zero after that delayed pause has already gone out.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityLifecycleObserver extends EmptyLifecycleCallbacks {
    final AppLifecycleOwner owner;

    public ActivityLifecycleObserver(AppLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLifecycleOwner lifecycleOwner = this.owner;
        int count = lifecycleOwner.resumedCount - 1;
        lifecycleOwner.resumedCount = count;
        if (count == 0) {
            Handler handler = lifecycleOwner.handler;
            handler.postDelayed(lifecycleOwner.delayedPauseRunnable, 700);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        // Each activity gets its own ResumeStartCallbacks before creation, and these supply the
        // matching increments for the counts decremented here.
        activity.registerActivityLifecycleCallbacks(new ResumeStartCallbacks(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLifecycleOwner lifecycleOwner = this.owner;
        int count = lifecycleOwner.startedCount - 1;
        lifecycleOwner.startedCount = count;
        if (count == 0 && lifecycleOwner.pauseSent) {
            lifecycleOwner.registry.handleEvent(LifecycleEvent.ON_STOP);
            lifecycleOwner.stopSent = true;
        }
    }
}
