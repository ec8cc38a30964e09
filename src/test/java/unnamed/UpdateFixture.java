package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.io.File;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.StateFlowKt;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import static org.robolectric.Shadows.shadowOf;

/** The updater wired as CliplarkApp wires it, and signing infos. */
final class UpdateFixture {
    static final Signature OURS = new Signature("0a1b2c3d");
    static final Signature OTHER = new Signature("4e5f6071");

    static UpdateManager manager(Context context) {
        UpdateManager manager = new UpdateManager();
        manager.installer = new InstallerSource();
        manager.packages = new PackageInspector();
        manager.packages.context = context;
        manager.packages.flags = PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
        manager.downloader = new UpdateDownloader();
        manager.downloader.directory = new File(context.getCacheDir(), "updates");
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
        manager.scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
        manager.dispatcher = Dispatchers.getIO();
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
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signingInfo = signing(OURS);
    }
}
