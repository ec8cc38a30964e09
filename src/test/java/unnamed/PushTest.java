/*
 * Exercises push-token handling from end to end against a local BackendServer whose URL is passed
 * in through a system property. The app start requests a token, stores it in shared preferences
 * under pushToken and registers it with the backend once an account is signed in. PushService
 * registers renewed tokens again and starts a clip sync on each message. Helpers pump the main
 * looper and sleep so background work and its main-thread callbacks can finish. tearDown clears
 * the property and the static Firebase registry so the tests stay independent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.velsatix.cliplark.CliplarkApp;
import com.velsatix.cliplark.capture.PushService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The token from the app's start (Firebase stand-in) and PushService, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendServer server;
    private CliplarkApp app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Points the app's backend at this test's server before any test fetches the sync manager.
        System.setProperty("cliplark.backend", server.url());
        app = (CliplarkApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("cliplark.backend");
        FirebaseRegistry.INSTANCES.clear();
    }

    private ClipSyncManager manager() {
        return (ClipSyncManager) app.syncManager.getValue();
    }

    private String signIn() {
        return SyncRig.signIn(manager(), "a@example.com");
    }

    /**
     * Polls up to 200 rounds of 25 ms (about five seconds), idling the main looper each time, then
     * idles once more so callbacks queued by the last background step also run. A timeout returns
     * without failing and leaves the caller's assertion to catch it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queued work finish, so a request that should not come would have come. */
    private static void settle() throws InterruptedException {
        // A fixed 20 rounds of 25 ms, about half a second, with no condition to stop early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The token request the start queued has run, and its listener on the main looper too. */
    private static void tokenArrives() throws Exception {
        // Waiting on an empty task queued after the token request lets that request finish first
        // if the executor runs one task at a time; the idle then delivers the listener's
        // main-looper callback.
        FirebaseMessaging.getInstance(FirebaseRegistry.getDefault()).initExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every recorded request to the path is counted, whatever its response, so refused attempts
     * count too.
     */
    private int requestsTo(String path) {
        int count = 0;
        for (BackendServer.Request request : server.requests) {
            if (request.path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    private String pushToken() {
        return app.getSharedPreferences("cliplark", 0).getString("pushToken", null);
    }

    @Test
    public void startKeepsTheTokenAndRegistersItOnceForTheAccount() throws Exception {
        String user = signIn();
        tokenArrives();
        assertNotNull(pushToken());
        // Settling after the first request gives a duplicate registration time to appear, which
        // makes the count of exactly one meaningful.
        await(() -> requestsTo("/rest/v1/push_tokens") > 0);
        settle();
        assertEquals(1, requestsTo("/rest/v1/push_tokens"));
        assertEquals(pushToken(), server.rows("push_tokens", user).get(0).getString("token"));
    }

    @Test
    public void refusedRegistrationLeavesTheAppScopeRunning() throws Exception {
        signIn();
        // Every registration attempt now gets a 503 with no body.
        server.handle("/rest/v1/push_tokens", exchange -> exchange.sendResponseHeaders(503, -1));
        tokenArrives();
        await(() -> requestsTo("/rest/v1/push_tokens") == 1);
        settle();
        assertTrue(kotlinx.coroutines.CoroutineScopeKt.isActive(manager().scope));
    }

    @Test
    public void startWithoutAnAccountKeepsTheTokenOnly() throws Exception {
        // Without signIn the token is still stored, but no registration may be sent even after
        // settling.
        tokenArrives();
        assertNotNull(pushToken());
        settle();
        assertEquals(0, requestsTo("/rest/v1/push_tokens"));
    }

    @Test
    public void firebaseFailureDoesNotStopTheStart() {
        // An app is registered, but no default one: getting the default fails.
        FirebaseRegistry.INSTANCES.clear();
        FirebaseRegistry.INSTANCES.put("other", new FirebaseRegistry(app, "other", new AppOptions("id", "key", null, null, "sender", null, "project")));
        // Nulling updateManager and running onCreate again shows that the start got past the
        // Firebase failure, because the field is set again.
        app.updateManager = null;
        app.onCreate();
        assertNotNull(app.updateManager);
        assertFalse(FirebaseRegistry.INSTANCES.containsKey("[DEFAULT]"));
    }

    @Test
    public void pushServiceRegistersANewTokenAndSyncsOnAMessage() throws Exception {
        String user = signIn();
        tokenArrives();
        ClipSyncManager manager = manager();
        manager.ensureStarted();
        // The startup registration and sync must be done before the service acts, so that the next
        // registration count belongs to onNewToken.
        await(() -> manager.getSyncStatus() == SyncState.Ready && requestsTo("/rest/v1/push_tokens") == 1);
        assertEquals(SyncState.Ready, manager.getSyncStatus());
        PushService service = Robolectric.setupService(PushService.class);

        service.onNewToken("renewed");
        await(() -> requestsTo("/rest/v1/push_tokens") == 2);
        assertEquals("renewed", pushToken());
        boolean registered = false;
        for (org.json.JSONObject row : server.rows("push_tokens", user)) {
            registered |= row.getString("token").equals("renewed");
        }
        assertTrue(registered);

        // Settling, clearing the log and settling again drops requests left from startup, so any
        // later /rest/v1/clips request comes from the message.
        settle();
        server.requests.clear();
        settle();
        assertEquals(0, requestsTo("/rest/v1/clips"));
        service.onMessageReceived(new RemoteMessage());
        await(() -> requestsTo("/rest/v1/clips") > 0);
        assertTrue(requestsTo("/rest/v1/clips") > 0);
    }
}
