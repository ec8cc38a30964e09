package com.velsatix.kit.updates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import unnamed.InstallException;
import unnamed.Installing;
import unnamed.ReadyToInstall;
import unnamed.UpdateManager;
import unnamed.UpdateState;
import unnamed.UpdateStatus;

/** Turns the install session's status into the updater's next state. */
public final class UpdateStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateManager manager = UpdateManager.current;
        if (manager == null) {
            return;
        }
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        UpdateState state = manager.state();
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            if (state instanceof Installing) {
                manager.setState(new ReadyToInstall(((Installing) state).release, intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)));
            }
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            manager.setState(UpdateStatus.INITIAL);
        } else {
            manager.fail(new InstallException(intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)));
        }
    }
}
