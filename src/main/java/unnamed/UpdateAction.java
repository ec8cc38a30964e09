package unnamed;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The update dialog's buttons: kind 0 «Обновить» (PairingTask stage 5 on the manager's scope, or
 * the permission dialog through state while the app may not install packages), 1 «Позже», 2
 * «Открыть настройки» (back with the permission, the install goes on), 3 «Ещё раз», 4 «Закрыть»,
 * 5 «Проверить обновления» (state TRUE while checking, then FALSE when nothing newer was found).
 */
public final class UpdateAction extends EmptyLifecycleCallbacks implements Function0 {
    public final int kind;
    public UpdateManager manager;
    public Activity activity;
    public MutableState state;

    public UpdateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                install();
                break;
            case 1:
                manager.later();
                break;
            case 2:
                activity.registerActivityLifecycleCallbacks(this);
                activity.startActivity(manager.settingsIntent);
                break;
            case 3:
                manager.lastResult.setValue(null);
                CoroutineLauncher.launch(manager.scope, null, new UpdateJob(manager, null, 0), 3);
                break;
            case 4:
                manager.lastResult.setValue(null);
                break;
            default:
                state.setValue(Boolean.TRUE);
                CoroutineLauncher.launch(manager.scope, null, new UpdateJob(manager, null, 0), 3).invokeOnCompletion(cause -> {
                    state.setValue(manager.state() == UpdateStatus.INITIAL && manager.lastResult.getValue() == null ? Boolean.FALSE : null);
                    return Unit.INSTANCE;
                });
                break;
        }
        return Unit.INSTANCE;
    }

    private void install() {
        boolean allowed = activity.getPackageManager().canRequestPackageInstalls();
        state.setValue(!allowed);
        if (allowed && manager.state() instanceof ReadyToInstall) {
            CoroutineLauncher.launch(manager.scope, null, new PairingTask(manager, manager.state(), activity, null, 5), 3);
        }
    }

    /** Back from the system's settings screen. */
    @Override
    public void onActivityResumed(Activity resumed) {
        activity.unregisterActivityLifecycleCallbacks(this);
        install();
    }
}
