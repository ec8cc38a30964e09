/*
 * Sets up in-app updating and push messaging when the app process starts. onCreate builds an
 * UpdateManager from Russian dialog labels, this package's own metadata, an "updates" cache
 * directory, SharedPreferences entries and device build info, then stores it in updateManager. It
 * launches an UpdateJob only when the manifest requests the install-packages permission. It then
 * starts Firebase if no app is registered yet, requests a messaging token on the messaging
 * executor, and hands the result to a listener on the main executor.
 */
package com.velsatix.cliplark;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.ActionTask;
import unnamed.AppOptions;
import unnamed.ClipSource;
import unnamed.ContextHolder;
import unnamed.CoroutineLauncher;
import unnamed.Defaults;
import unnamed.DownloadPolicy;
import unnamed.ErrorHandler;
import unnamed.ErrorIcon;
import unnamed.FirebaseLog;
import unnamed.FirebaseRegistry;
import unnamed.InstallCallback;
import unnamed.InstallerSource;
import unnamed.LabelFormatter;
import unnamed.Labels;
import unnamed.MainExecutor;
import unnamed.MessageFormatter;
import unnamed.MessagingTask;
import unnamed.PrefEntry;
import unnamed.PrefHelper;
import unnamed.PackageInspector;
import unnamed.TokenListener;
import unnamed.TokenTarget;
import unnamed.TokenTask;
import unnamed.UpdateManager;
import unnamed.UpdateDependencies;
import unnamed.UpdateDialogConfig;
import unnamed.UpdateDownloader;
import unnamed.UpdateIcon;
import unnamed.UpdateJob;
import unnamed.UpdatePrefs;
import unnamed.UpdateStatus;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CliplarkApp extends Application {
    public static final int stable;
    /**
     * Created in the constructor, so it exists before onCreate runs. Its callback holds a
     * reference back to this app.
     */
    public final Lazy syncManager;
    /**
     * Stays null until onCreate reaches the assignment near its end, and stays null if anything
     * before that throws.
     */
    public UpdateManager updateManager;

    static {
        stable = 0;
    }

    public CliplarkApp() {
        ActionTask callback = new ActionTask(10);
        callback.target = this;
        syncManager = LazyKt.lazy(callback);
    }

    @Override
    public final void onCreate() {
        // The outer catch takes every Throwable, including the checked exception getPackageInfo
        // can throw, and rethrows it unchanged through sneakyThrow, so a failed setup still stops
        // the process start.
        try {
            super.onCreate();
            Defaults defaults = Defaults.INSTANCE;
            // The fixed labels are Russian, matching config.language "ru". The formatter objects
            // supply the texts that depend on the update that was found.
            UpdateDialogConfig dialogConfig = new UpdateDialogConfig();
            dialogConfig.versionLabel = "Версия";
            dialogConfig.checkLabel = "Проверить обновления";
            dialogConfig.checkingLabel = "Проверяю…";
            dialogConfig.upToDateLabel = "У тебя последняя версия";
            dialogConfig.foundTitle = new MessageFormatter(14);
            dialogConfig.foundMessage = new LabelFormatter(8);
            dialogConfig.foundDetails = new MessageFormatter(15);
            dialogConfig.foundIcon = UpdateIcon.INSTANCE;
            dialogConfig.updateLabel = "Обновить";
            dialogConfig.laterLabel = "Позже";
            dialogConfig.cancelLabel = "Отмена";
            dialogConfig.closeLabel = "Закрыть";
            dialogConfig.retryLabel = "Ещё раз";
            dialogConfig.okLabel = "Хорошо";
            dialogConfig.downloadingLabel = "Скачиваю обновление";
            dialogConfig.downloadProgress = new LabelFormatter(9);
            dialogConfig.installingLabel = "Передаю обновление системе…";
            dialogConfig.permissionTitle = "Нужно разрешение";
            dialogConfig.permissionMessage = "Чтобы поставить обновление, разреши этому приложению устанавливать приложения. Откроется экран системы: включи переключатель и вернись сюда — установка продолжится сама.";
            dialogConfig.openSettingsLabel = "Открыть настройки";
            dialogConfig.failedTitle = "Не получилось обновить";
            dialogConfig.failedMessage = new MessageFormatter(16);
            dialogConfig.failedIcon = ErrorIcon.INSTANCE;
            UpdateDependencies dependencies = new UpdateDependencies(24);
            dependencies.defaults = defaults;
            dependencies.labels = new Labels(17);
            dependencies.dialogConfig = dialogConfig;
            Context context = getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
            String[] requested = packageInfo.requestedPermissions;
            // requestedPermissions is null when a package declares no permissions. The empty array
            // makes indexOf return -1 instead of failing.
            if (requested == null) {
                requested = new String[0];
            }
            // True only when the manifest lists REQUEST_INSTALL_PACKAGES. It is stored in the
            // config and also decides whether the update job is launched automatically below.
            boolean canInstall = ArraysKt.indexOf(requested, "android.permission.REQUEST_INSTALL_PACKAGES") >= 0;
            InstallerSource installer = new InstallerSource();
            ContextHolder holder = new ContextHolder();
            holder.context = context;
            ErrorHandler errorHandler = new ErrorHandler(1);
            // For example, versionName "2.1" with long version code 57 gives "2.1 (57)".
            String versionName = packageInfo.versionName + " (" + packageInfo.getLongVersionCode() + ")";
            PackageInspector inspector = new PackageInspector();
            inspector.context = context;
            // The inspector receives the application context plus flags that ask for signing
            // certificates.
            PackageManager.PackageInfoFlags signingFlags = PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
            inspector.flags = signingFlags;
            File dir = new File(context.getCacheDir(), "updates");
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            UpdateDownloader downloader = new UpdateDownloader();
            downloader.directory = dir;
            downloader.installer = installer;
            downloader.dispatcher = ioDispatcher;
            DownloadPolicy downloadPolicy = new DownloadPolicy(1);
            downloadPolicy.contextHolder = holder;
            UpdatePrefs updatePrefs = new UpdatePrefs();
            // Every update entry lives in the "kvp.updates" file, opened in private mode (0).
            SharedPreferences prefs = context.getSharedPreferences("kvp.updates", Context.MODE_PRIVATE);
            updatePrefs.lastCheck = PrefHelper.entry(prefs, "lastCheck");
            updatePrefs.foundBuild = PrefHelper.entry(prefs, "foundBuild");
            updatePrefs.laterBuild = PrefHelper.entry(prefs, "laterBuild");
            updatePrefs.laterAt = PrefHelper.entry(prefs, "laterAt");
            updatePrefs.installingBuild = PrefHelper.entry(prefs, "installingBuild");
            // The two installing entries are built directly rather than through PrefHelper.entry,
            // but they use the same prefs file.
            PrefEntry installingVersion = new PrefEntry();
            installingVersion.prefs = prefs;
            installingVersion.key = "installingVersion";
            updatePrefs.installingVersion = installingVersion;
            PrefEntry installingNotes = new PrefEntry();
            installingNotes.prefs = prefs;
            installingNotes.key = "installingNotes";
            updatePrefs.installingNotes = installingNotes;
            int sdkInt = Build.VERSION.SDK_INT;
            // Build.SUPPORTED_ABIS lists the ABIs in order of preference, and the list keeps that
            // order.
            List abis = ArraysKt.toList(Build.SUPPORTED_ABIS);
            // The scope combines a fresh job with the app dispatcher and then adds
            // errorHandler.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()).plus(errorHandler));
            // The "package:" URI points the unknown-sources settings screen at this app, so the
            // user lands on its own switch.
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri);
            InstallCallback installCallback = new InstallCallback(18);
            UpdateManager config = new UpdateManager();
            config.dependencies = dependencies;
            config.canInstall = canInstall;
            config.versionName = versionName;
            config.installer = installer;
            config.packages = inspector;
            config.downloader = downloader;
            config.downloadPolicy = downloadPolicy;
            config.prefs = updatePrefs;
            config.sdkInt = sdkInt;
            config.supportedAbis = abis;
            config.language = "ru";
            config.scope = scope;
            config.settingsIntent = settingsIntent;
            config.dispatcher = ioDispatcher;
            config.installCallback = installCallback;
            // The observable state starts at INITIAL, not in progress, with no last result.
            config.status = StateFlowKt.MutableStateFlow(UpdateStatus.INITIAL);
            config.inProgress = StateFlowKt.MutableStateFlow(Boolean.FALSE);
            config.lastResult = StateFlowKt.MutableStateFlow(null);
            // The job is launched before updateManager is assigned, so the config is handed to the
            // job directly.
            if (canInstall) {
                CoroutineLauncher.launch(config.scope, null, new UpdateJob(config, null, 0), 3);
            }
            this.updateManager = config;
            // The Firebase block runs only when this app id literal is not blank.
            if (!StringsKt.isBlank("YOUR_FIREBASE_APP_ID")) {
                try {
                    ArrayList apps;
                    // The registered apps are copied while holding the registry lock, so the
                    // emptiness check below works on a stable snapshot.
                    synchronized (FirebaseRegistry.LOCK) {
                        Collection registered = FirebaseRegistry.INSTANCES.values();
                        apps = new ArrayList<>(registered);
                    }
                    // Firebase поднимается вручную, если приложение ещё не зарегистрировано
                    if (apps.isEmpty()) {
                        // Each check fails with the given message if its value is empty, before
                        // initialize is called.
                        FirebaseLog.checkNotEmpty("YOUR_FIREBASE_APP_ID", "ApplicationId must be set.");
                        FirebaseLog.checkNotEmpty("YOUR_API_KEY", "ApiKey must be set.");
                        FirebaseRegistry.initialize(this, new AppOptions("YOUR_FIREBASE_APP_ID", "YOUR_API_KEY", null, null, "YOUR_GCM_SENDER_ID", null, "YOUR_PROJECT_ID"));
                    }
                    FirebaseMessaging messaging;
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance(FirebaseRegistry.getDefault());
                    }
                    ClipSource source = new ClipSource();
                    ScheduledThreadPoolExecutor executor = messaging.initExecutor;
                    // The task gets the messaging instance and the ClipSource, then runs on the
                    // messaging executor. The source's task is where the token result arrives.
                    MessagingTask messagingTask = new MessagingTask(20);
                    messagingTask.messaging = messaging;
                    messagingTask.source = source;
                    executor.execute(messagingTask);
                    TokenTask tokenTask = source.task;
                    TokenTarget target = new TokenTarget(10);
                    target.app = this;
                    TokenListener listener = new TokenListener(7);
                    listener.target = target;
                    // The listener is added on MainExecutor, so the TokenTarget, which holds this
                    // app, is reached on that executor once the token task finishes.
                    tokenTask.addListener(MainExecutor.INSTANCE, listener);
                } catch (Throwable error) {
                    // Any Firebase failure is wrapped as a failure result and not rethrown, so
                    // startup continues without push.
                    ResultKt.createFailure(error);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает проверяемое исключение без объявления throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
