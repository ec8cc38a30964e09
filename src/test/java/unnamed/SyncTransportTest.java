package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import backend.BackendServer;
import backend.GoogleSignIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SyncEngine.request over Notifier and SessionManager, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTransportTest {
   private BackendServer server;
   private SyncEngine engine;
   private SessionManager session;

   @Before
   public void setUp() throws Exception {
      server = new BackendServer();
      System.setProperty("cliplark.backend", server.url());
      Application app = RuntimeEnvironment.getApplication();
      SecureStore secrets = new SecureStore();
      secrets.value = app.getSharedPreferences("cliplark.secrets", 0);
      secrets.extra = new LinkedHashMap();
      session = new SessionManager();
      session.client = new Notifier(app);
      session.secrets = secrets;
      engine = new SyncEngine();
      engine.session = session;
      engine.client = session.client;
      engine.skipped = new java.util.HashSet();
      PairState grant = session.post("token?grant_type=id_token", new JSONObject().put("provider", "google")
            .put("id_token", GoogleSignIn.idToken("a@example.com", true, "n")).put("nonce", "n"));
      session.storeSession((String) grant.second);
   }

   @After
   public void tearDown() {
      server.stop();
      System.clearProperty("cliplark.backend");
   }

   @Test
   public void unauthorizedIsRetriedOnceWithARefreshedToken() throws Exception {
      server.expireTokens();
      PairState result = engine.request("GET", "rest/v1/clips?select=id", Collections.emptyMap(), null);
      assertEquals(200, result.first);
      List<String> bearers = new ArrayList<>();
      for (BackendServer.Request request : server.requests) {
         if (request.path.equals("/rest/v1/clips")) {
            bearers.add(request.headers.get("authorization"));
         }
      }
      assertEquals(2, bearers.size());
      assertNotEquals(bearers.get(0), bearers.get(1));
      // the refreshed session is the saved one
      assertEquals(bearers.get(1), "Bearer " + new JSONObject(session.secrets.read("session")).getString("access_token"));
   }

   @Test
   public void unreachableServerIsOffline() throws Exception {
      server.stop();
      try {
         engine.request("GET", "rest/v1/clips?select=id", Collections.emptyMap(), null);
         throw new AssertionError("no failure");
      } catch (Exception e) {
         assertEquals("offline", ((ServerException) e).code);
      }
   }
}
