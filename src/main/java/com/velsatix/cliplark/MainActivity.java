/*
 * Hosts the main screen. It makes the window edge-to-edge, then puts a Compose content tree into
 * either an existing host view or a new one. An "open" extra from the first or a later intent is
 * written to the shared model's openClipId. Sync is on only between resume and pause, the
 * notification permission is requested at most once after an account exists, and gaining window
 * focus reads the clipboard to start a sync action.
 */
package com.velsatix.cliplark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.AppBaseActivity;
import unnamed.ClipResult;
import unnamed.ClipSyncAction;
import unnamed.ClipSyncManager;
import unnamed.ClipboardHelper;
import unnamed.ComposeHostView;
import unnamed.ContentLambda;
import unnamed.CoroutineLauncher;
import unnamed.EdgeToEdge;
import unnamed.ErrorReporter;
import unnamed.LayoutDefaults;
import unnamed.LifecycleOwnerUtils;
import unnamed.MainViewModels;
import unnamed.PermissionContract;
import unnamed.ResultLauncher;
import unnamed.SavedStateOwnerUtils;
import unnamed.SheetContent;
import unnamed.SystemBarColors;
import unnamed.ThemeColors;
import unnamed.ViewModelStoreOwnerUtils;

public final class MainActivity extends AppBaseActivity {
    public static final int stable;
    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ResultLauncher permissionRequester = registerForActivityResult(new PermissionContract(1), new ErrorReporter(8));

    static {
        stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge edgeToEdge = new EdgeToEdge();
        SystemBarColors light = new SystemBarColors();
        // Light bars get no scrim, while dark bars use the theme's scrim colours.
        light.light = 0;
        light.dark = 0;
        SystemBarColors dark = new SystemBarColors();
        dark.light = ThemeColors.scrim;
        dark.dark = ThemeColors.darkScrim;
        View nativeBarsView = getWindow().getDecorView();
        // uiMode & 48 keeps the night-mode bits, and 32 means night mode is on. For example,
        // uiMode 33 gives 33 & 48 = 32, so the dark style applies.
        edgeToEdge.applyStyle(light, dark, getWindow(), nativeBarsView, (nativeBarsView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES, (nativeBarsView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        edgeToEdge.applyWindow(getWindow());
        // Edge-to-edge is set up before super.onCreate.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String clipId = intent.getStringExtra("open");
            if (clipId != null) {
                MainViewModels.get(this).openClipId.setValue(clipId);
            }
            // A recreated activity keeps its intent: the text was sent already.
            if (savedInstanceState == null) {
                share(intent);
            }
        }
        ContentLambda contentLambda = new ContentLambda(0);
        contentLambda.activity = this;
        // The content lambda holds this activity, so the composed UI can reach it.
        SheetContent sheetContent = new SheetContent(480287470, true, contentLambda);
        View decorChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // After recreation, the content's first child may already be a host view. Reusing it swaps
        // only its content and avoids adding a second view.
        ComposeHostView existingView = decorChild instanceof ComposeHostView ? (ComposeHostView) decorChild : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(sheetContent);
        } else {
            ComposeHostView composeView = new ComposeHostView(this);
            composeView.contentState = StateFlowKt.MutableStateFlow(null);
            composeView.setParentCompositionContext(null);
            composeView.setContent(sheetContent);
            View decorView = getWindow().getDecorView();
            // Each owner tag is set only when the decor view has none, so an owner set earlier is
            // kept. Compose looks these owners up through the view tree.
            if (LifecycleOwnerUtils.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelStoreOwnerUtils.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SavedStateOwnerUtils.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(composeView, LayoutDefaults.defaultParams);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String clipId = intent.getStringExtra("open");
        if (clipId != null) {
            // This is the same handling as in onCreate, for an activity instance that is already
            // running.
            MainViewModels.get(this).openClipId.setValue(clipId);
        }
        share(intent);
    }

    /** A text shared to the app (ACTION_SEND, text/plain) goes to the Macs on the manager's scope. */
    private void share(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (Intent.ACTION_SEND.equals(intent.getAction()) && text != null) {
            ClipSyncManager manager = MainViewModels.get(this);
            CoroutineLauncher.launch(manager.scope, null, (Function2) (scope, c) -> manager.sendToDeviceShare(text, (Continuation) c), 3);
        }
    }

    @Override
    public final void onPause() {
        // Sync is turned off before super.onPause and back on after super.onResume.
        MainViewModels.get(this).setSyncEnabled(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainViewModels.get(this).setSyncEnabled(true);
        SharedPreferences prefs = getSharedPreferences("cliplark", MODE_PRIVATE);
        // Returns early when there is no account yet or when the request was already made.
        if (MainViewModels.get(this).getAccountId() == null || prefs.getBoolean("askedNotifications", false)) {
            return;
        }
        // Разрешение на уведомления запрашивается только один раз
        if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // The flag is saved before the request is launched, so a denied or dismissed dialog is
            // never shown again. If the permission is already granted, the flag stays unset and
            // the check repeats on every resume.
            prefs.edit().putBoolean("askedNotifications", true).apply();
            this.permissionRequester.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ClipSyncManager manager = MainViewModels.get(this);
            ClipboardHelper clipboardHelper = manager.clipboardHelper;
            // Reading happens only on gaining focus. A null result means there is nothing to sync,
            // and no action is launched.
            ClipResult clip = clipboardHelper.readClipboard(false);
            if (clip != null) {
                CoroutineLauncher.launch(manager.scope, null, new ClipSyncAction(manager, clip, null, 6), 3);
            }
        }
    }
}
