/*
 * Stand-in for androidx.activity's ComponentActivity: an Activity that registers result launchers
 * and hands each permission answer to its launcher's callback. The activity itself is the owner
 * set under the view_tree_* tags. Attaching the first activity starts the process lifecycle
 * (AppLifecycleOwner), as androidx's startup provider does.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class AppBaseActivity extends Activity {
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppLifecycleOwner.init(base);
    }

    public final ResultLauncher registerForActivityResult(PermissionContract contract, Function1<Object, ?> callback) {
        ResultLauncher launcher = new ResultLauncher();
        launcher.activity = this;
        launcher.requestCode = launchers.size();
        launcher.contract = contract;
        launcher.callback = callback;
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode < launchers.size()) {
            ResultLauncher launcher = launchers.get(requestCode);
            launcher.callback.invoke(launcher.contract.parseResult(grantResults));
        }
    }
}
