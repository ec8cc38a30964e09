/* Stand-in for androidx.activity's ActivityResultLauncher. */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public final class ResultLauncher {
    public Activity activity;
    public int requestCode;
    public PermissionContract contract;
    public Function1<Object, ?> callback;

    /**
     * Only requests permissions; real launchers go through an ActivityResultRegistry.
     */
    public void launch(Object input) {
        activity.requestPermissions(contract.createRequest(input), requestCode);
    }
}
