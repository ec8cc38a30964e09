package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;
import backend.GoogleSignIn;

import com.velsatix.cliplark.CliplarkApp;

import java.util.Base64;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7, J10, J11 through the manager the app builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncPassTest {
   private static final String KEY_ROW = "c1a9a4c0-0000-4000-8000-00000000000a";
   private BackendServer server;
   private ClipSyncManager manager;
   private String user;

   @Before
   public void setUp() throws Exception {
      server = new BackendServer();
      System.setProperty("cliplark.backend", server.url());
      Application app = RuntimeEnvironment.getApplication();
      manager = (ClipSyncManager) ((CliplarkApp) app).appScope.getValue();
      new AppTaskCoroutine(manager, new IdTokenCredential(GoogleSignIn.idToken("a@example.com", true, "n"), "n"), null, 5).invokeSuspend(Unit.INSTANCE);
      user = manager.session.currentAccount();
   }

   @After
   public void tearDown() {
      server.stop();
      System.clearProperty("cliplark.backend");
   }

   private Object run(Function1 call) throws Exception {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
   }

   private SyncState started() throws Exception {
      manager.ensureStarted();
      for (int i = 0; i < 500 && manager.getSyncStatus() == SyncState.Unknown; i++) {
         shadowOf(Looper.getMainLooper()).idle();
         Thread.sleep(10);
      }
      return manager.getSyncStatus();
   }

   private static String base32(byte[] bytes) {
      StringBuilder out = new StringBuilder();
      int buffer = 0;
      int bits = 0;
      for (byte b : bytes) {
         buffer = (buffer << 8) | (b & 0xff);
         bits += 8;
         while (bits >= 5) {
            out.append("abcdefghijklmnopqrstuvwxyz234567".charAt((buffer >> (bits - 5)) & 31));
            bits -= 5;
            if (out.length() % 5 == 4) {
               out.append('-');
            }
         }
      }
      if (bits > 0) {
         out.append("abcdefghijklmnopqrstuvwxyz234567".charAt((buffer << (5 - bits)) & 31));
      }
      return out.toString();
   }

   private void serverKey(AesGcmCipher key) throws Exception {
      server.put("keys", user, new JSONObject().put("id", KEY_ROW).put("deleted", false).put("data", new JSONObject().put("v", 1)
            .put("k", key.keyId()).put("check", AesGcmCipher.encrypt(key, "keys", KEY_ROW, "cliplark-key-check"))));
   }

   @Test
   public void emptyServerGetsTheNewKeyAndItsCheckRow() throws Exception {
      assertEquals(SyncState.Ready, started());
      AesGcmCipher key = manager.loadSyncKey();
      JSONObject data = server.rows("keys", user).get(0).getJSONObject("data");
      assertEquals(key.keyId(), data.getString("k"));
      assertEquals("cliplark-key-check", key.decrypt("keys", KEY_ROW, data.getJSONObject("check")));
   }

   @Test
   public void passPushesAnUnsentClipEncryptedAndPullsAnotherDevicesRow() throws Exception {
      assertEquals(SyncState.Ready, started());
      AesGcmCipher key = manager.loadSyncKey();
      ClipRequest mine = new ClipRequest("c1", ClipKind.Text, "hello", null, null, null, 1000L, 1000L, null, null, "android", null);
      manager.pendingStore.saveClip(mine, mine.hash(), true, false);
      String theirs = new JSONObject().put("kind", "text").put("text", "from mac").put("createdAt", Timestamps.format(2000L))
            .put("lastUsedAt", Timestamps.format(2000L)).put("source", new JSONObject().put("device", "Mac").put("kind", "mac")).toString();
      server.put("clips", user, new JSONObject().put("id", "c2").put("deleted", false).put("data", AesGcmCipher.encrypt(key, "clips", "c2", theirs)));

      run(continuation -> manager.performSync(false, (kotlin.coroutines.Continuation) continuation));

      JSONObject pushed = null;
      for (JSONObject row : server.rows("clips", user)) {
         if (row.getString("id").equals("c1")) {
            pushed = row;
         }
      }
      assertEquals("hello", new JSONObject(key.decrypt("clips", "c1", pushed.getJSONObject("data"))).getString("text"));
      assertEquals("from mac", manager.pendingStore.getClip("c2", false).text);
   }

   @Test
   public void pairWithKeyTakesBothFormsAndRefusesOthers() throws Exception {
      byte[] bytes = new byte[32];
      bytes[5] = 7;
      AesGcmCipher key = new AesGcmCipher(bytes);
      serverKey(key);
      assertFalse((Boolean) run(c -> manager.pairWithKey("0189", (kotlin.coroutines.Continuation) c)));
      assertFalse((Boolean) run(c -> manager.pairWithKey(base32(new byte[32]), (kotlin.coroutines.Continuation) c)));
      assertNull(manager.loadSyncKey());
      assertTrue((Boolean) run(c -> manager.pairWithKey("cliplark-key:1:" + Base64.getUrlEncoder().encodeToString(bytes), (kotlin.coroutines.Continuation) c)));
      assertArrayEquals(bytes, manager.loadSyncKey().key);
      assertEquals(SyncState.Ready, manager.getSyncStatus());
      manager.saveSyncKey(null);
      assertTrue((Boolean) run(c -> manager.pairWithKey(base32(bytes), (kotlin.coroutines.Continuation) c)));
      assertArrayEquals(bytes, manager.loadSyncKey().key);
      server.handle("/rest/v1/keys", exchange -> exchange.sendResponseHeaders(500, -1));
      assertFalse((Boolean) run(c -> manager.pairWithKey(base32(bytes), (kotlin.coroutines.Continuation) c)));
   }

   @Test
   public void pairingPostsTheSyncKeyWrappedForThePeer() throws Exception {
      assertEquals(SyncState.Ready, started());
      AesGcmCipher key = manager.loadSyncKey();
      java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("EC");
      generator.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
      java.security.KeyPair peer = generator.generateKeyPair();
      java.security.spec.ECPoint w = ((java.security.interfaces.ECPublicKey) peer.getPublic()).getW();
      byte[] point = new byte[65];
      point[0] = 4;
      byte[] x = w.getAffineX().toByteArray();
      byte[] y = w.getAffineY().toByteArray();
      System.arraycopy(x, Math.max(0, x.length - 32), point, 1 + Math.max(0, 32 - x.length), Math.min(32, x.length));
      System.arraycopy(y, Math.max(0, y.length - 32), point, 33 + Math.max(0, 32 - y.length), Math.min(32, y.length));

      new PairingTask(manager, key, point, null, 1).invokeSuspend(Unit.INSTANCE);

      JSONObject data = null;
      for (JSONObject row : server.rows("keys", user)) {
         if (row.getString("id").equals(KeyCodec.keyId(point))) {
            data = row.getJSONObject("data");
         }
      }
      byte[] ephemeral = Base64.getDecoder().decode(data.getString("e"));
      javax.crypto.KeyAgreement agreement = javax.crypto.KeyAgreement.getInstance("ECDH");
      agreement.init(peer.getPrivate());
      agreement.doPhase(KeyCodec.decodePublicKey(ephemeral), true);
      byte[] salt = new byte[130];
      System.arraycopy(ephemeral, 0, salt, 0, 65);
      System.arraycopy(point, 0, salt, 65, 65);
      javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
      mac.init(new javax.crypto.spec.SecretKeySpec(salt, "HmacSHA256"));
      byte[] prk = mac.doFinal(agreement.generateSecret());
      mac.init(new javax.crypto.spec.SecretKeySpec(prk, "HmacSHA256"));
      mac.update(KeyCodec.info);
      byte[] wrapKey = mac.doFinal(new byte[]{1});
      javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(wrapKey, "AES"),
            new javax.crypto.spec.GCMParameterSpec(128, Base64.getDecoder().decode(data.getString("n"))));
      cipher.updateAAD(("cliplark/pair/" + KeyCodec.keyId(point)).getBytes("UTF-8"));
      assertArrayEquals(key.key, cipher.doFinal(Base64.getDecoder().decode(data.getString("c"))));
   }

   @Test
   public void anotherKeyOnTheServerMarksWrongAndARefusedRefreshSignsOut() throws Exception {
      assertEquals(SyncState.Ready, started());
      byte[] bytes = new byte[32];
      bytes[0] = 9;
      serverKey(new AesGcmCipher(bytes));
      run(continuation -> manager.performSync(false, (kotlin.coroutines.Continuation) continuation));
      assertEquals(SyncState.Wrong, manager.getSyncStatus());

      serverKey(manager.loadSyncKey());
      manager.setSyncEnabled(false);
      assertTrue((Boolean) run(c -> manager.pairWithKey("cliplark-key:1:" + Base64.getUrlEncoder().encodeToString(manager.loadSyncKey().key), (kotlin.coroutines.Continuation) c)));
      server.expireTokens();
      manager.session.user.put("refresh_token", "revoked");
      run(continuation -> manager.performSync(false, (kotlin.coroutines.Continuation) continuation));
      assertEquals(SyncState.Unknown, manager.getSyncStatus());
      assertNull(manager.getAccountId());
      assertNull(manager.session.currentSession());
   }

   @Test
   public void deviceListPutsThisPhoneFirst() throws Exception {
      ClipRequest mac = new ClipRequest("m1", ClipKind.Text, "a", null, null, null, 1L, 1L, null, "MacBook", "mac", null);
      ClipRequest own = new ClipRequest("p1", ClipKind.Text, "b", null, null, null, 2L, 2L, null, null, "android", null);
      manager.pendingStore.saveClip(mac, mac.hash(), false, false);
      manager.pendingStore.saveClip(own, own.hash(), false, false);
      java.util.List devices = (java.util.List) new DeviceKeySyncSuspend(manager, null, 6).invokeSuspend(Unit.INSTANCE);
      assertEquals(manager.deviceId + "/android", ((PairState) devices.get(0)).first + "/" + ((PairState) devices.get(0)).second);
      assertEquals("MacBook/mac", ((PairState) devices.get(1)).first + "/" + ((PairState) devices.get(1)).second);
   }
}
