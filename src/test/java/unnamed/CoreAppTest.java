/*
 * Exercises the app-wide ClipSyncManager the application builds, talking to an in-process
 * BackendServer whose url is passed through the cliplark.backend system property. setUp sets that
 * property before anything reads syncManager, and tearDown stops the server and clears it. The
 * tests cover loading a saved session from the cliplark.secrets preferences and the one-time reset
 * of copiesToClipboard. They also cover sign-in through AppTaskCoroutine, with the codes a
 * ServerException carries, and a sign-out that deletes the push token row and then wipes the
 * session, clips and images.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import backend.BackendServer;
import backend.GoogleSignIn;

import com.velsatix.cliplark.CliplarkApp;

import java.io.File;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start and sign-in / sign-out, through the manager the app builds (ActionTask kind 10). */
@RunWith(RobolectricTestRunner.class)
public class CoreAppTest {
   private BackendServer server;
   private Application app;

   @Before
   public void setUp() throws Exception {
      server = new BackendServer();
      System.setProperty("cliplark.backend", server.url());
      app = RuntimeEnvironment.getApplication();
   }

   @After
   public void tearDown() {
      server.stop();
      System.clearProperty("cliplark.backend");
   }

   /**
    * syncManager is lazy: getValue builds the manager on first use and returns the same instance
    * afterwards, as the first test checks.
    */
   private ClipSyncManager manager() {
      return (ClipSyncManager) ((CliplarkApp) app).syncManager.getValue();
   }

   /**
    * Returns the code of the ServerException the step threw, or null if the step finished. Any
    * other exception fails the cast with a ClassCastException.
    */
   private static String code(java.util.concurrent.Callable step) {
      try {
         step.call();
      } catch (Exception e) {
         return ((ServerException) e).code;
      }
      return null;
   }

   private static Object signIn(ClipSyncManager manager, String idToken, String nonce) {
      // invokeSuspend is called directly with Unit as the resume value, so the body runs on the
      // test thread.
      return new AppTaskCoroutine(manager, new IdTokenCredential(idToken, nonce), null, 5).invokeSuspend(Unit.INSTANCE);
   }

   @Test
   public void appBuildsOneManagerOnCliplarkDbWithTheSavedSession() {
      // The session JSON must be written before manager() first runs, so the manager loads it
      // while it is built.
      app.getSharedPreferences("cliplark.secrets", 0).edit().putString("session", "{\"userId\":\"u1\",\"access_token\":\"t\"}").commit();
      ClipSyncManager manager = manager();
      assertSame(manager, manager());
      assertEquals("u1", manager.session.currentAccount());
      // The manager's database is cliplark.db at the app's database path with schema version 3,
      // and the images directory exists next to it.
      assertEquals(3, manager.database.getReadableDatabase().getVersion());
      assertEquals(app.getDatabasePath("cliplark.db").getPath(), manager.database.getReadableDatabase().getPath());
      assertTrue(new File(app.getFilesDir(), "images").isDirectory());
   }

   @Test
   public void malformedSavedSessionGivesNone() {
      // Unparseable session JSON gives no session rather than an exception.
      app.getSharedPreferences("cliplark.secrets", 0).edit().putString("session", "{").commit();
      assertNull(manager().session.currentSession());
   }

   @Test
   public void copiesToClipboardIsResetOnce() {
      SharedPreferences prefs = app.getSharedPreferences("cliplark", 0);
      prefs.edit().putBoolean("copiesToClipboard", true).commit();
      // The first kind-10 run turns a true flag false. After the flag is restored to true, a
      // second run leaves it alone, so the reset is remembered between runs.
      ActionTask first = new ActionTask(10);
      first.target = app;
      first.invoke();
      assertFalse(prefs.getBoolean("copiesToClipboard", true));
      prefs.edit().putBoolean("copiesToClipboard", true).commit();
      ActionTask second = new ActionTask(10);
      second.target = app;
      second.invoke();
      assertTrue(prefs.getBoolean("copiesToClipboard", false));
   }

   @Test
   public void signInStoresTheSessionOrReportsWhyNot() throws Exception {
      ClipSyncManager manager = manager();
      // An unconfirmed email and a nonce mismatch come back as distinct codes, and neither stores
      // a session.
      assertEquals("email_not_confirmed", code(() -> signIn(manager, GoogleSignIn.idToken("b@example.com", false, "n"), "n")));
      assertEquals("google_refused", code(() -> signIn(manager, GoogleSignIn.idToken("a@example.com", true, "n"), "other")));
      assertNull(manager.session.currentSession());
      signIn(manager, GoogleSignIn.idToken("a@example.com", true, "n"), "n");
      // The account is the server's user for the "g-" prefixed email, and the same id is persisted
      // as userId in the secrets preferences.
      assertEquals(server.userOf("g-a@example.com"), manager.session.currentAccount());
      assertEquals(manager.session.currentAccount(), new org.json.JSONObject(
            app.getSharedPreferences("cliplark.secrets", 0).getString("session", "{}")).getString("userId"));
      // With zero grants per minute the server refuses, reported as too_often. A bare 500 from the
      // token endpoint maps to server.
      server.grantsPerMinute = 0;
      assertEquals("too_often", code(() -> signIn(manager, GoogleSignIn.idToken("a@example.com", true, "n"), "n")));
      server.handle("/auth/v1/token", exchange -> {
         exchange.sendResponseHeaders(500, -1);
      });
      assertEquals("server", code(() -> signIn(manager, GoogleSignIn.idToken("a@example.com", true, "n"), "n")));
   }

   @Test
   public void signOutDeletesThePushTokenRowThenClearsSessionAndStore() throws Exception {
      ClipSyncManager manager = manager();
      String user = SyncRig.signIn(manager, "a@example.com");
      server.put("push_tokens", user, new org.json.JSONObject().put("id", "p1").put("token", "a b"));
      // This stored push token is what sign-out sends as the DELETE filter.
      manager.prefs.edit().putString("pushToken", "a b").commit();
      manager.database.saveClip(new ClipRequest("c1", ClipKind.Image, null, null, new EncodedImage("image/png", new byte[]{1}, 1, 1),
            null, 1L, 1L, null, null, "android", null), "h", true, false);

      // The two-argument AppTaskCoroutine, with no credential, performs sign-out.
      new AppTaskCoroutine(manager, null).invokeSuspend(Unit.INSTANCE);

      BackendServer.Request delete = server.requests.get(server.requests.size() - 1);
      // The filter value is URL-encoded, with the space as %20, and the request carries the
      // cliplark content-profile header.
      assertEquals("DELETE /rest/v1/push_tokens token=eq.a%20b cliplark",
            delete.method + " " + delete.path + " " + delete.query + " " + delete.headers.get("content-profile"));
      assertTrue(server.rows("push_tokens", user).isEmpty());
      assertNull(manager.session.currentSession());
      // The session key is overwritten with an empty string rather than removed.
      assertEquals("", app.getSharedPreferences("cliplark.secrets", 0).getString("session", null));
      assertEquals(0, DatabaseUtils.queryNumEntries(manager.database.getReadableDatabase(), "clips"));
      // The image file written for c1 is deleted along with the clip rows.
      assertEquals(0, manager.database.imageDir.listFiles().length);
   }
}
