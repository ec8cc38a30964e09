package unnamed;

import android.content.Context;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    /** The feed's build is offered only when newer; «Позже» puts off that build, not the next (UpdateInstallPathTest puts one off through the screen). */
    @Test
    public void laterPutsOffOnlyThatBuild() throws Exception {
        server.updates.publish(1, "1.0", "", new byte[]{1});
        // Build 1 equals the installed version, so nothing is offered.
        assertNull(manager.check());
        // Puts off build 2 only; build 3 below must still be offered.
        manager.prefs.laterBuild.putLong(2);
        server.updates.publish(3, "1.2", "", new byte[]{1});
        Release release = manager.check();
        assertEquals(3, release.versionCode);
        // The download address is the server's base URL plus "updates/apk".
        assertEquals(server.url() + "updates/apk", release.url);
    }
}
