package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;

/** The in-app updater: its parts, its state and the «Позже» choice (CliplarkApp sets it up). */
public final class UpdateManager {
    /** The updater the install status broadcasts report to: the one made last. */
    public static UpdateManager current;
    public UpdateDependencies dependencies;
    public boolean canInstall;
    public String versionName;
    public InstallerSource installer;
    public PackageInspector packages;
    public UpdateDownloader downloader;
    public DownloadPolicy downloadPolicy;
    public UpdatePrefs prefs;
    public int sdkInt;
    public List supportedAbis;
    public String language;
    public CoroutineScope scope;
    public Intent settingsIntent;
    public CoroutineDispatcher dispatcher;
    public InstallCallback installCallback;
    public MutableStateFlow status;
    public MutableStateFlow inProgress;
    public MutableStateFlow lastResult;
    public Job installJob;

    public UpdateManager() {
        current = this;
    }

    public final UpdateState state() {
        return (UpdateState) status.getValue();
    }

    public final void setState(UpdateState state) {
        status.setValue(state);
    }

    /** Ends the attempt; error is null when nothing was thrown. */
    public final void fail(Exception error) {
        lastResult.setValue(error);
        inProgress.setValue(Boolean.FALSE);
        setState(UpdateStatus.INITIAL);
    }

    /** «Позже»: the staged build is not offered again. */
    public final void later() {
        UpdateState state = state();
        if (state instanceof ReadyToInstall) {
            prefs.laterBuild.putLong(((ReadyToInstall) state).release.versionCode);
            prefs.laterAt.putLong(System.currentTimeMillis());
        }
        setState(UpdateStatus.INITIAL);
    }

    /**
     * Reads the feed at the backend's address; returns its release, or null when that build is
     * not newer than the installed one or was put off with «Позже».
     */
    public final Release check() throws Exception {
        String url = new Notifier((Context) packages.context).baseUrl + "updates/latest";
        JSONObject feed;
        try (InputStream in = installer.open(url)) {
            feed = new JSONObject(new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8));
        }
        Release release = new Release(feed.getLong("versionCode"), feed.getString("versionName"), feed.optString("notes"),
                new URL(new URL(url), feed.getString("apk")).toString());
        prefs.lastCheck.putLong(System.currentTimeMillis());
        if (release.versionCode <= packages.installedInfo().versionCode || release.versionCode == prefs.laterBuild.getLong()) {
            return null;
        }
        prefs.foundBuild.putLong(release.versionCode);
        return release;
    }
}
