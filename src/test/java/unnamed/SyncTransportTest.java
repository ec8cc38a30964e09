package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import backend.BackendServer;

import com.velsatix.cliplark.CliplarkApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SyncEngine.request of the app's manager (Notifier, SessionManager) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTransportTest {
   private BackendServer server;
   private ClipSyncManager manager;

   @Before
   public void setUp() throws Exception {
      server = new BackendServer();
      // The property sends the app's requests to this test's server; tearDown clears it so the
      // next test can set its own.
      System.setProperty("cliplark.backend", server.url());
      manager = (ClipSyncManager) ((CliplarkApp) RuntimeEnvironment.getApplication()).syncManager.getValue();
      SyncRig.signIn(manager, "a@example.com");
   }

   @After
   public void tearDown() {
      server.stop();
      System.clearProperty("cliplark.backend");
   }

   @Test
   public void unauthorizedIsRetriedOnceWithARefreshedToken() throws Exception {
      // The session from setUp is now stale, so the first request with its bearer is refused.
      server.expireTokens();
      PairState result = manager.api.request("GET", "rest/v1/clips?select=id", Collections.emptyMap(), null);
      assertEquals(200, result.first);
      List<String> bearers = new ArrayList<>();
      for (BackendServer.Request request : server.requests) {
         if (request.path.equals("/rest/v1/clips")) {
            bearers.add(request.headers.get("authorization"));
         }
      }
      // Exactly two hits: the refused one with the old token and a single retry with the new one.
      // A second retry would give three.
      assertEquals(2, bearers.size());
      assertNotEquals(bearers.get(0), bearers.get(1));
      // the refreshed session is the saved one
      assertEquals(bearers.get(1), "Bearer " + new JSONObject(RuntimeEnvironment.getApplication()
            .getSharedPreferences("cliplark.secrets", 0).getString("session", "{}")).getString("access_token"));
   }

   @Test
   public void unreachableServerIsOffline() throws Exception {
      // The server is stopped before the call, so the connection fails. Any exception other than
      // ServerException fails the test at the cast.
      server.stop();
      try {
         manager.api.request("GET", "rest/v1/clips?select=id", Collections.emptyMap(), null);
         throw new AssertionError("no failure");
      } catch (Exception e) {
         assertEquals("offline", ((ServerException) e).code);
      }
   }
}
