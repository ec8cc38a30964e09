package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;

import backend.BackendServer;
import backend.GoogleSignIn;

import com.velsatix.cliplark.CliplarkApp;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in and the manager as the app builds it (ActionTask kind 10), for the sync tests. */
final class SyncRig {
   static final String CHECK_ID = "c1a9a4c0-0000-4000-8000-00000000000a";

   final BackendServer server;
   final Application app = RuntimeEnvironment.getApplication();
   String user;

   SyncRig() throws Exception {
      server = new BackendServer();
      System.setProperty("cliplark.backend", server.url());
   }

   void stop() {
      server.stop();
      System.clearProperty("cliplark.backend");
   }

   /** The app's own manager (CliplarkApp.syncManager), signed in through the Google stand-in and started. */
   ClipSyncManager appManager() {
      ClipSyncManager manager = (ClipSyncManager) ((CliplarkApp) app).syncManager.getValue();
      signIn(manager);
      return started(manager);
   }

   /** The manager started and left to settle its status. */
   static ClipSyncManager started(ClipSyncManager manager) {
      manager.ensureStarted();
      settle(() -> manager.getSyncStatus() != SyncState.Unknown);
      return manager;
   }

   /** Sign-in as the app does it (AppTaskCoroutine label 5); the session is saved for later starts. */
   void signIn(ClipSyncManager manager) {
      user = signIn(manager, "a@example.com");
   }

   /** The tests' sign-in (AppTaskCoroutine label 5) with the Google stand-in's token for email; the account id. */
   static String signIn(ClipSyncManager manager, String email) {
      new AppTaskCoroutine(manager, new IdTokenCredential(GoogleSignIn.idToken(email, true, "n"), "n"), null, 5).invokeSuspend(Unit.INSTANCE);
      return manager.session.currentAccount();
   }

   /** A restart: a new manager on the app's stored data (ActionTask kind 10), left to settle its status. */
   ClipSyncManager start() {
      ActionTask task = new ActionTask(10);
      task.target = app;
      ClipSyncManager manager = (ClipSyncManager) task.invoke();
      settle(() -> manager.session.currentAccount() == null || manager.getSyncStatus() != SyncState.Unknown);
      return manager;
   }

   static void settle(BooleanSupplier done) {
      long end = System.currentTimeMillis() + 10_000L;
      while (true) {
         shadowOf(Looper.getMainLooper()).idle();
         if (done.getAsBoolean() || System.currentTimeMillis() > end) {
            return;
         }
         try {
            Thread.sleep(5);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   /** Runs one suspend call to its end on this thread. */
   static Object await(Function2<CoroutineScope, Continuation<Object>, Object> call) {
      try {
         return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
      } catch (InterruptedException e) {
         throw new AssertionError(e);
      }
   }

   /** One sync pass of the manager; its outcome. */
   static SyncEvent pass(ClipSyncManager manager) {
      await((scope, c) -> manager.performSync(false, c));
      return event(manager);
   }

   static SyncEvent event(ClipSyncManager manager) {
      try {
         Field field = ClipSyncManager.class.getDeclaredField("errorState");
         field.setAccessible(true);
         return (SyncEvent) ((MutableState) field.get(manager)).getValue();
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
   }

   /** A clip JSON as a Mac writes it. */
   static JSONObject macClip(String text, long lastUsedAt, Long sentAt) throws Exception {
      JSONObject clip = new JSONObject().put("kind", "text").put("text", text)
            .put("createdAt", Instant.ofEpochMilli(lastUsedAt).toString()).put("lastUsedAt", Instant.ofEpochMilli(lastUsedAt).toString())
            .put("source", new JSONObject().put("device", "MacBook").put("kind", "mac"));
      return sentAt == null ? clip : clip.put("sentAt", Instant.ofEpochMilli(sentAt).toString());
   }

   /** A row written by another device with the same key. */
   JSONObject putSealed(AesGcmCipher key, String table, String id, JSONObject plain) throws Exception {
      return server.put(table, user, new JSONObject().put("id", id).put("data", AesGcmCipher.encrypt(key, table, id, plain.toString()))
            .put("deleted", false));
   }

   JSONObject row(String table, String id) {
      return server.tables.get(table).get(user + "/" + id);
   }

   /** The plaintext of a server row, opened with the key. */
   JSONObject opened(AesGcmCipher key, String table, String id) throws Exception {
      JSONObject row = row(table, id);
      return row == null ? null : new JSONObject(key.decrypt(table, id, row.getJSONObject("data")));
   }

   /** A check row of another key, as a Mac that made the key publishes it. */
   void publishKey(AesGcmCipher key) throws Exception {
      server.put("keys", user, checkRow(key));
   }

   static JSONObject checkRow(AesGcmCipher key) throws Exception {
      return new JSONObject().put("id", CHECK_ID).put("deleted", false).put("data", new JSONObject().put("v", 1)
            .put("k", key.keyId()).put("check", AesGcmCipher.encrypt(key, "keys", CHECK_ID, "cliplark-key-check")));
   }

   /** A Mac's public key as the uncompressed EC point it shows in its QR code. */
   static byte[] point(KeyPair pair) {
      ECPoint w = ((ECPublicKey) pair.getPublic()).getW();
      byte[] out = new byte[65];
      out[0] = 4;
      byte[] x = w.getAffineX().toByteArray();
      byte[] y = w.getAffineY().toByteArray();
      System.arraycopy(x, Math.max(0, x.length - 32), out, 1 + Math.max(0, 32 - x.length), Math.min(32, x.length));
      System.arraycopy(y, Math.max(0, y.length - 32), out, 33 + Math.max(0, 32 - y.length), Math.min(32, y.length));
      return out;
   }

   /** A clip captured on this phone and not sent yet. */
   static ClipRequest saveUnsent(ClipSyncManager manager, String id, String text, long at) throws Exception {
      ClipRequest clip = new ClipRequest(id, ClipKind.Text, text, null, null, null, at, at, null, "Pixel", "android", null);
      manager.database.saveClip(clip, clip.hash(), true, false);
      return clip;
   }

   static AesGcmCipher newKey() {
      byte[] bytes = new byte[32];
      AesGcmCipher.random.nextBytes(bytes);
      return new AesGcmCipher(bytes);
   }

   ClipData clip() {
      return app.getSystemService(ClipboardManager.class).getPrimaryClip();
   }

   String clipText() {
      ClipData clip = clip();
      return clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
   }
}
