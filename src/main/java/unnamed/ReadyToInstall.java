package unnamed;

import android.content.Intent;

/** The package sits in a committed session; intent is the system's confirmation screen. */
public final class ReadyToInstall extends UpdateState {
    public final Release release;
    public final Intent intent;

    public ReadyToInstall(Release release, Intent intent) {
        this.release = release;
        this.intent = intent;
    }
}
