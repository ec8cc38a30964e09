package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.StateFlowKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;

import static org.robolectric.Shadows.shadowOf;

/** The updater wired as CliplarkApp wires it, signing infos, and the system's side of an update (also for the start). */
public final class UpdateFixture {
    /**
     * Two distinct signers: OURS signs the installed app and the builds that should pass, and
     * OTHER stands for a foreign signer.
     */
    static final Signature OURS = new Signature("0a1b2c3d");
    static final Signature OTHER = new Signature("4e5f6071");

    /** Reads archives as the test registers them (Robolectric parses no signing certificates). */
    @Implements(PackageManager.class)
    public static class ArchiveReader extends ShadowPackageManager {
        /**
         * Static, so it outlives a single test. A path that was never registered gives null, which
         * the updater sees as an unreadable archive.
         */
        static final Map<String, PackageInfo> archives = new HashMap<>();

        @Implementation
        protected static PackageInfo getPackageArchiveInfo(String path, PackageManager.PackageInfoFlags flags) {
            // The flags are ignored; the registered PackageInfo already carries its signingInfo.
            return archives.get(path);
        }
    }

    /** A session that keeps the written bytes and, as the system does, answers a commit with the confirm screen to start. */
    @Implements(PackageInstaller.Session.class)
    public static class SystemSession extends ShadowPackageInstaller.ShadowSession {
        /**
         * Replaced on each openWrite, so it holds only the bytes of the most recent session.
         */
        static ByteArrayOutputStream written;
        static IntentSender statusReceiver;
        static boolean failWrite;

        @Implementation
        protected OutputStream openWrite(String name, long offset, long length) throws IOException {
            // Lets a test make the write fail the way a full disk would, before any stream is
            // handed out.
            if (failWrite) {
                throw new IOException("disk full");
            }
            written = new ByteArrayOutputStream();
            return written;
        }

        @Implementation
        protected void fsync(OutputStream out) {
        }

        @Implementation
        protected void commit(IntentSender receiver) {
            // Kept so a test can later send its own status to the app, such as an abort.
            statusReceiver = receiver;
            try {
                // Replies at once with STATUS_PENDING_USER_ACTION plus a CONFIRM_INSTALL intent.
                // The app is expected to start that intent, and the dialog test checks for it.
                receiver.sendIntent(RuntimeEnvironment.getApplication(), 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                        .putExtra(Intent.EXTRA_INTENT, new Intent("android.content.pm.action.CONFIRM_INSTALL")), null, null);
            } catch (IntentSender.SendIntentException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The feed offers build N of this app, which the system reads as signed like the installed app; installs from this app are allowed. */
    public static void offer(Context context, BackendServer server, long build) throws Exception {
        // The version name is derived from the build: build 2 gives "1.1", the text the dialog
        // test looks for. The payload is 600000 zero bytes.
        server.updates.publish(build, "1." + (build - 1), "Исправления", new byte[600000]);
        PackageInfo info = new PackageInfo();
        info.packageName = context.getPackageName();
        info.setLongVersionCode(build);
        info.signingInfo = signing(OURS);
        // The key must match where the downloader saves, cacheDir/updates/update-N.apk
        // (update-2.apk for build 2). Any other path gives null from ArchiveReader.
        ArchiveReader.archives.put(new File(new File(context.getCacheDir(), "updates"), "update-" + build + ".apk").getPath(), info);
        // The installed app gets the same signer as the offered archive, so the signer check
        // passes.
        signInstalled(context);
        // Without this permission the install path would be refused before any session is made.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /**
     * Not the app's own updater but a fresh one over the "kvp.updates" file. It therefore sees
     * whatever the app's updater stored there, for example a put-off build.
     */
    static UpdateManager manager(Context context) {
        UpdateManager manager = new UpdateManager();
        manager.installer = new InstallerSource();
        manager.packages = new PackageInspector();
        manager.packages.context = context;
        manager.packages.flags = PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
        manager.downloader = new UpdateDownloader();
        manager.downloader.directory = new File(context.getCacheDir(), "updates");
        // Downloader and manager share one InstallerSource.
        manager.downloader.installer = manager.installer;
        SharedPreferences prefs = context.getSharedPreferences("kvp.updates", 0);
        manager.prefs = new UpdatePrefs();
        manager.prefs.lastCheck = PrefHelper.entry(prefs, "lastCheck");
        manager.prefs.foundBuild = PrefHelper.entry(prefs, "foundBuild");
        manager.prefs.laterBuild = PrefHelper.entry(prefs, "laterBuild");
        manager.prefs.laterAt = PrefHelper.entry(prefs, "laterAt");
        manager.prefs.installingBuild = PrefHelper.entry(prefs, "installingBuild");
        manager.prefs.installingVersion = PrefHelper.entry(prefs, "installingVersion");
        manager.prefs.installingNotes = PrefHelper.entry(prefs, "installingNotes");
        // Its own Job on the main dispatcher, while work runs on IO; settling the main looper
        // drives the scope's steps.
        manager.scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
        manager.dispatcher = Dispatchers.getIO();
        // Start state: INITIAL, not in progress, and no result.
        manager.status = StateFlowKt.MutableStateFlow(UpdateStatus.INITIAL);
        manager.inProgress = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        manager.lastResult = StateFlowKt.MutableStateFlow(null);
        return manager;
    }

    static SigningInfo signing(Signature signer) {
        SigningInfo info = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(new Signature[]{signer});
        return info;
    }

    /** The installed app (version 1 from the manifest) signed by OURS. */
    static void signInstalled(Context context) {
        // Changes the package manager's record of the installed app, which the vetting compares
        // against.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signingInfo = signing(OURS);
    }
}
