package com.velsatix.cliplark.capture;

import android.accessibilityservice.AccessibilityService;
import android.content.ClipboardManager;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import com.velsatix.cliplark.CliplarkApp;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ActionTask;
import unnamed.ClipResult;
import unnamed.ClipSyncAction;
import unnamed.ClipSyncManager;
import unnamed.CoroutineLauncher;

/**
 * Captures copies made while the app is not in front. Once the user enables it as an
 * accessibility service, every clipboard change is read on the main looper through the manager's
 * clipboard helper and saved as window focus does in MainActivity.
 */
public final class CopyWatcher extends AccessibilityService implements ClipboardManager.OnPrimaryClipChangedListener {
    /** Handler on the main looper (ActionTask kind 13). */
    public final Lazy<Handler> handler;

    public CopyWatcher() {
        ActionTask task = new ActionTask(13);
        task.target = this;
        this.handler = LazyKt.lazy(task);
    }

    @Override
    protected void onServiceConnected() {
        getSystemService(ClipboardManager.class).addPrimaryClipChangedListener(this);
    }

    @Override
    public void onDestroy() {
        getSystemService(ClipboardManager.class).removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onPrimaryClipChanged() {
        handler.getValue().post(() -> {
            ClipSyncManager manager = (ClipSyncManager) ((CliplarkApp) getApplication()).syncManager.getValue();
            ClipResult clip = manager.clipboardHelper.readClipboard(false);
            if (clip != null) {
                CoroutineLauncher.launch(manager.scope, null, new ClipSyncAction(manager, clip, null, 6), 3);
            }
        });
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
