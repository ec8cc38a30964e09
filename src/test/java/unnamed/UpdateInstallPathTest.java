/*
 * Exercises the update path from archive vetting to install session to the update dialog, using
 * the app's own UpdateManager. SystemInstaller records the session parameters, and the fixture's
 * shadows fake archive reading and the system session. Tests register archives by path, run single
 * steps (PairingTask stage 2, AppTaskCoroutine stage 6) directly on the manager's scope, and
 * inspect shadow state and preferences. The last two tests drive the check that the app's start
 * launched and the dialog of MainActivity.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.velsatix.cliplark.CliplarkApp;
import com.velsatix.cliplark.MainActivity;
import com.velsatix.kit.updates.UpdateStatusReceiver;

import backend.BackendServer;

import unnamed.UpdateFixture.SystemSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.UpdateFixture.OTHER;
import static unnamed.UpdateFixture.OURS;
import static unnamed.ScreenViews.settle;
import static unnamed.ScreenViews.shows;
import static unnamed.ScreenViews.tap;

/** PairingTask stage 2 (vetting), AppTaskCoroutine's install session and the whole update path. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UpdateInstallPathTest.SystemInstaller.class, UpdateFixture.SystemSession.class, UpdateFixture.ArchiveReader.class})
public class UpdateInstallPathTest {
    /** Keeps the session parameters the app asked for. */
    @Implements(PackageInstaller.class)
    public static class SystemInstaller extends ShadowPackageInstaller {
        /**
         * Static, so installSession can read the parameters of the latest createSession call after
         * the fact.
         */
        static PackageInstaller.SessionParams params;

        @Implementation
        protected int createSession(PackageInstaller.SessionParams sessionParams) throws IOException {
            params = sessionParams;
            // Delegates so a real shadow session exists and getAllSessions counts it.
            return super.createSession(sessionParams);
        }
    }

    private BackendServer server;
    private Context context;
    private UpdateManager manager;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("cliplark.backend", server.url());
        context = RuntimeEnvironment.getApplication();
        // The app's own updater; its start launched the check (the manifest requests REQUEST_INSTALL_PACKAGES).
        manager = ((CliplarkApp) context).updateManager;
        // The vetting compares each archive's signer against the installed app's, so that record
        // needs OURS.
        UpdateFixture.signInstalled(context);
        // SystemSession's fields are static and would otherwise carry over from the previous test.
        SystemSession.failWrite = false;
        SystemSession.statusReceiver = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Stops the activity only in tests that built one.
            controller.pause().stop().destroy();
        }
        System.clearProperty("cliplark.backend");
        server.stop();
    }

    /** A file the package manager reads as an archive of the given package, version and signer. */
    private File archive(String name, String packageName, long version, Signature signer, byte[] bytes) throws Exception {
        File file = new File(new File(context.getCacheDir(), "updates"), name);
        // The updates directory may not exist yet on a fresh cache.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        // Registering by path makes ArchiveReader return this info when the app reads the file.
        register(file, packageName, version, signer);
        return file;
    }

    private void register(File file, String packageName, long version, Signature signer) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(version);
        info.signingInfo = UpdateFixture.signing(signer);
        UpdateFixture.ArchiveReader.archives.put(file.getPath(), info);
    }

    private Object vet(File file, Release release) {
        // Runs only stage 2 of PairingTask. It returns null for an archive that passes, or an
        // error object naming the rule it broke.
        return new PairingTask(manager, file, release, null, 2).invoke(manager.scope, null);
    }

    /** Installed 1 signed OURS, release 2: only this package, this signer and version 2 pass. */
    @Test
    public void vettingRules() throws Exception {
        String pkg = context.getPackageName();
        Release release = new Release(2, "1.1", "", "");
        byte[] bytes = {1, 2, 3};
        // Matches on every count: this package, version 2 and signer OURS.
        assertNull(vet(archive("ok.apk", pkg, 2, OURS, bytes), release));
        assertTrue(vet(archive("pkg.apk", "com.example.other", 2, OURS, bytes), release) instanceof WrongPackageError);
        assertTrue(vet(archive("signer.apk", pkg, 2, OTHER, bytes), release) instanceof WrongSignerError);
        // Version 1 is not newer than the installed version 1.
        assertTrue(vet(archive("old.apk", pkg, 1, OURS, bytes), release) instanceof NotNewerError);
        // Version 3 is newer than installed, yet it is not the version 2 the release promised, and
        // the test expects the same NotNewerError.
        assertTrue(vet(archive("other.apk", pkg, 3, OURS, bytes), release) instanceof NotNewerError);
        File junk = new File(context.getCacheDir(), "junk.apk");
        Files.write(junk.toPath(), bytes);
        // Never registered, so ArchiveReader gives null and the archive counts as unreadable.
        assertTrue(vet(junk, release) instanceof UnreadableApkError);
    }

    /** One full-install session for this package and size gets the bytes and commits to the receiver; a failed write abandons it. */
    @Test
    public void installSession() throws Exception {
        File file = new File(context.getCacheDir(), "update.apk");
        byte[] bytes = new byte[300000];
        // A nonzero last byte means a short or zero-filled copy would not equal the written bytes.
        bytes[299999] = 7;
        Files.write(file.toPath(), bytes);
        UpdateInstaller installer = new UpdateInstaller();
        installer.context = context;
        // Stage 6 opens, writes and commits a session and returns its id.
        int id = (Integer) new AppTaskCoroutine(installer, file, null, 6).invoke(manager.scope, null);
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        assertEquals(1, packageInstaller.getAllSessions().size());
        assertEquals(PackageInstaller.SessionParams.MODE_FULL_INSTALL, SystemInstaller.params.mode);
        assertEquals(context.getPackageName(), SystemInstaller.params.appPackageName);
        assertEquals(file.length(), SystemInstaller.params.sizeBytes);
        assertArrayEquals(bytes, SystemSession.written.toByteArray());
        assertNotNull(SystemSession.statusReceiver);
        Intent toReceiver = new Intent(context, UpdateStatusReceiver.class).setPackage(context.getPackageName());
        // FLAG_NO_CREATE returns only an existing PendingIntent. Non-null proves the app made a
        // broadcast to UpdateStatusReceiver with the session id as request code.
        assertNotNull(PendingIntent.getBroadcast(context, id, toReceiver, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));

        SystemSession.failWrite = true;
        try {
            new AppTaskCoroutine(installer, file, null, 6).invoke(manager.scope, null);
            throw new AssertionError("no InstallException");
        } catch (Exception e) {
            assertTrue(e instanceof InstallException);
        }
        // Still one: the session of the failed write does not stay among the open sessions.
        assertEquals(1, packageInstaller.getAllSessions().size());
    }

    /** Through the screen: the feed offers build 2; «Обновить» starts the system's confirm screen; backed out, «Ещё раз», then «Позже» puts build 2 off for the next start too. */
    @Test
    public void dialogInstallsOrPutsOff() throws Exception {
        UpdateFixture.offer(context, server, 2);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View root = controller.get().findViewById(android.R.id.content);
        // Waits for the dialog the check raised at start.
        settle(() -> shows(root, "Обновить"));
        assertTrue(shows(root, "Доступна версия 1.1"));
        tap(root, "Обновить");
        settle();
        // The commit's pending-user-action reply made the app start the confirm screen.
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", shadowOf(controller.get()).getNextStartedActivity().getAction());
        // The build being installed is stored.
        assertEquals(2, manager.prefs.installingBuild.getLong());

        // Acts as the user backing out of the confirm screen.
        SystemSession.statusReceiver.sendIntent(context, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_ABORTED), null, null);
        settle(() -> shows(root, "Ещё раз"));
        tap(root, "Ещё раз");
        settle(() -> shows(root, "Позже"));
        tap(root, "Позже");
        settle();
        assertTrue(!shows(root, "Обновить"));
        // A fresh manager over the same preferences now offers nothing, so the put-off of build 2
        // survives a restart.
        assertNull(UpdateFixture.manager(context).check());
    }

    /** A downloaded archive that fails vetting ends the run with its error and opens no session. */
    @Test
    public void refusedArchiveOpensNoSession() throws Exception {
        // A one-byte payload is enough, since ArchiveReader decides what the file is.
        server.updates.publish(2, "1.1", "", new byte[]{1});
        // Registers the download path with the foreign signer, so the vetting after the download
        // must refuse it.
        register(new File(new File(context.getCacheDir(), "updates"), "update-2.apk"), context.getPackageName(), 2, OTHER);
        // Polls up to 500 times 10 ms for the check that the app's start launched to finish.
        for (int i = 0; i < 500 && manager.lastResult.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.lastResult.getValue() instanceof WrongSignerError);
        // A refused archive returns the status to INITIAL rather than leaving it mid-install.
        assertSame(UpdateStatus.INITIAL, manager.state());
        assertEquals(0, context.getPackageManager().getPackageInstaller().getAllSessions().size());
    }
}
