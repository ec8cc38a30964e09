package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.velsatix.kit.updates.UpdateStatusReceiver;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private BackendServer server;
    private Context context;
    private UpdateManager manager;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("cliplark.backend", server.url());
        context = RuntimeEnvironment.getApplication();
        manager = UpdateFixture.manager(context);
    }

    @After
    public void tearDown() {
        System.clearProperty("cliplark.backend");
        server.stop();
    }

    /** The feed's build is offered only when newer; «Позже» puts that build off, not the next. */
    @Test
    public void laterPutsOffTheSameBuild() throws Exception {
        server.updates.publish(1, "1.0", "", new byte[]{1});
        assertNull(manager.check());
        server.updates.publish(2, "1.1", "Исправления", new byte[]{1});
        Release release = manager.check();
        assertEquals(2, release.versionCode);
        assertEquals(server.url() + "updates/apk", release.url);
        manager.setState(new ReadyToInstall(release, new Intent()));
        manager.later();
        assertSame(UpdateStatus.INITIAL, manager.state());
        assertNull(manager.check());
        server.updates.publish(3, "1.2", "", new byte[]{1});
        assertEquals(3, manager.check().versionCode);
    }

    /** Session status: user action -> ReadyToInstall with the system's intent; failure -> rest, InstallException. */
    @Test
    public void statusReceiverMovesTheState() {
        Release release = new Release(2, "1.1", "", "");
        manager.setState(new Installing(release, true));
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        context.sendBroadcast(new Intent(context, UpdateStatusReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, confirm));
        shadowOf(Looper.getMainLooper()).idle();
        ReadyToInstall ready = (ReadyToInstall) manager.state();
        assertSame(release, ready.release);
        assertEquals(confirm.getAction(), ready.intent.getAction());
        context.sendBroadcast(new Intent(context, UpdateStatusReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_ABORTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(UpdateStatus.INITIAL, manager.state());
        assertTrue(manager.lastResult.getValue() instanceof InstallException);
    }
}
