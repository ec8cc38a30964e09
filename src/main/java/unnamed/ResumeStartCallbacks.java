/*
 * Increments the shared resumed and started counts on the AppLifecycleOwner after each activity
 * resumes or starts. Resume or start is sent process-wide only when a count rises to one after a
 * pause or stop was actually sent.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class ResumeStartCallbacks extends EmptyLifecycleCallbacks {
    final AppLifecycleOwner owner;

    public ResumeStartCallbacks(AppLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        AppLifecycleOwner lifecycleOwner = this.owner;
        int count = lifecycleOwner.resumedCount + 1;
        lifecycleOwner.resumedCount = count;
        if (count == 1) {
            // If the delayed pause already fired, resume is sent and the flag cleared. Otherwise
            // the pending pause runnable is cancelled, so a pause followed by a resume within the
            // delay emits nothing.
            if (lifecycleOwner.pauseSent) {
                lifecycleOwner.registry.handleEvent(LifecycleEvent.ON_RESUME);
                this.owner.pauseSent = false;
                return;
            }
            Handler handler = lifecycleOwner.handler;
            handler.removeCallbacks(this.owner.delayedPauseRunnable);
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        AppLifecycleOwner lifecycleOwner = this.owner;
        int count = lifecycleOwner.startedCount + 1;
        lifecycleOwner.startedCount = count;
        if (count == 1 && lifecycleOwner.stopSent) {
            lifecycleOwner.registry.handleEvent(LifecycleEvent.ON_START);
            this.owner.stopSent = false;
        }
    }
}
