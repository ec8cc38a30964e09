/*
 * Runs sync against the manager the application itself builds, signed in through SyncRig against
 * the rig's backend server. The tests cover the start's key check, a push-and-pull pass, pairing
 * by code or to an EC peer, wrong-key and sign-out states, and the device list. started() runs
 * SyncRig.started before reading the status, so a test sees the result of the start's key check.
 * The pairing test derives the wrap key again with ECDH and HKDF-SHA256 and decrypts the posted
 * key with AES-GCM, which fixes the exact layout of the row.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import backend.GoogleSignIn;

import com.velsatix.cliplark.CliplarkApp;

import java.util.Base64;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sync passes through the manager the app builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncPassTest {
   private SyncRig rig;
   private ClipSyncManager manager;

   @Before
   public void setUp() throws Exception {
      rig = new SyncRig();
      // The running app's instance, so sign-in state and stored keys live in the same object the
      // tests query.
      manager = (ClipSyncManager) ((CliplarkApp) rig.app).syncManager.getValue();
      rig.signIn(manager);
   }

   @After
   public void tearDown() {
      rig.stop();
   }

   private SyncState started() {
      return SyncRig.started(manager).getSyncStatus();
   }

   /**
    * Encodes with the lowercase RFC 4648 base32 alphabet and no padding, with a hyphen after every
    * fourth character written inside the loop. For 32 bytes (256 bits) the loop writes 51
    * characters and leaves 1 bit, which becomes a 52nd zero-filled character; hyphens follow
    * characters 4, 8, ..., 48, giving 13 groups of four and 64 characters in all.
    */
   private static String base32(byte[] bytes) {
      StringBuilder out = new StringBuilder();
      int buffer = 0;
      int bits = 0;
      for (byte b : bytes) {
         // The int keeps shifting left and its high bits overflow away, but at most 12 low bits
         // are ever read, so the result stays correct.
         buffer = (buffer << 8) | (b & 0xff);
         bits += 8;
         while (bits >= 5) {
            out.append("abcdefghijklmnopqrstuvwxyz234567".charAt((buffer >> (bits - 5)) & 31));
            bits -= 5;
            // Right after a group's fourth character the length is 4 more than a multiple of 5,
            // because each earlier group and its hyphen take 5.
            if (out.length() % 5 == 4) {
               out.append('-');
            }
         }
      }
      // The 1 to 4 leftover bits are moved to the top of a final character; no hyphen is added
      // after it.
      if (bits > 0) {
         out.append("abcdefghijklmnopqrstuvwxyz234567".charAt((buffer << (5 - bits)) & 31));
      }
      return out.toString();
   }

   @Test
   public void emptyServerGetsTheNewKeyAndItsCheckRow() throws Exception {
      assertEquals(SyncState.Ready, started());
      AesGcmCipher key = manager.loadSyncKey();
      JSONObject data = rig.row("keys", SyncRig.CHECK_ID).getJSONObject("data");
      assertEquals(key.keyId(), data.getString("k"));
      // The check row carries the key id under k and, under check, the fixed text encrypted
      // against table keys and the check id, so holding the key can be proven without sending it.
      assertEquals("cliplark-key-check", key.decrypt("keys", SyncRig.CHECK_ID, data.getJSONObject("check")));
   }

   @Test
   public void passPushesAnUnsentClipEncryptedAndPullsAnotherDevicesRow() throws Exception {
      assertEquals(SyncState.Ready, started());
      AesGcmCipher key = manager.loadSyncKey();
      SyncRig.saveUnsent(manager, "c1", "hello", 1000L);
      rig.putSealed(key, "clips", "c2", SyncRig.macClip("from mac", 2000L, null));

      SyncRig.pass(manager);

      assertEquals("hello", rig.opened(key, "clips", "c1").getString("text"));
      assertEquals("from mac", manager.database.getClip("c2", false).text);
   }

   @Test
   public void pairWithKeyTakesBothFormsAndRefusesOthers() throws Exception {
      byte[] bytes = new byte[32];
      bytes[5] = 7;
      AesGcmCipher key = new AesGcmCipher(bytes);
      rig.publishKey(key);
      // Both refused codes leave the phone with no key, so a failed pairing stores nothing.
      assertFalse((Boolean) SyncRig.await((scope, c) -> manager.pairWithKey("0189", c)));
      assertFalse((Boolean) SyncRig.await((scope, c) -> manager.pairWithKey(base32(new byte[32]), c)));
      assertNull(manager.loadSyncKey());
      // The prefixed padded URL-safe Base64 code and the bare base32 code are both accepted;
      // saveSyncKey(null) between them makes the second pairing start from no key.
      assertTrue((Boolean) SyncRig.await((scope, c) -> manager.pairWithKey("cliplark-key:1:" + Base64.getUrlEncoder().encodeToString(bytes), c)));
      assertArrayEquals(bytes, manager.loadSyncKey().key);
      assertEquals(SyncState.Ready, manager.getSyncStatus());
      manager.saveSyncKey(null);
      assertTrue((Boolean) SyncRig.await((scope, c) -> manager.pairWithKey(base32(bytes), c)));
      assertArrayEquals(bytes, manager.loadSyncKey().key);
      // With the keys endpoint answering 500, pairing returns false even for a valid code.
      rig.server.handle("/rest/v1/keys", exchange -> exchange.sendResponseHeaders(500, -1));
      assertFalse((Boolean) SyncRig.await((scope, c) -> manager.pairWithKey(base32(bytes), c)));
   }

   @Test
   public void pairingPostsTheSyncKeyWrappedForThePeer() throws Exception {
      assertEquals(SyncState.Ready, started());
      AesGcmCipher key = manager.loadSyncKey();
      java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("EC");
      generator.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
      java.security.KeyPair peer = generator.generateKeyPair();
      byte[] point = SyncRig.point(peer);

      // PairingTask stage 1 posts a keys row whose data holds e, the ephemeral public point, n,
      // the nonce, and c, the ciphertext.
      new PairingTask(manager, key, point, null, 1).invokeSuspend(Unit.INSTANCE);

      JSONObject data = rig.row("keys", KeyCodec.keyId(point)).getJSONObject("data");
      byte[] ephemeral = Base64.getDecoder().decode(data.getString("e"));
      javax.crypto.KeyAgreement agreement = javax.crypto.KeyAgreement.getInstance("ECDH");
      agreement.init(peer.getPrivate());
      agreement.doPhase(KeyCodec.decodePublicKey(ephemeral), true);
      // The HKDF salt is the two 65-byte uncompressed P-256 points, ephemeral first and then the
      // peer's, 130 bytes in all.
      byte[] salt = new byte[130];
      System.arraycopy(ephemeral, 0, salt, 0, 65);
      System.arraycopy(point, 0, salt, 65, 65);
      javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
      mac.init(new javax.crypto.spec.SecretKeySpec(salt, "HmacSHA256"));
      // HKDF-Extract: HMAC-SHA256 of the ECDH secret, keyed by the salt.
      byte[] prk = mac.doFinal(agreement.generateSecret());
      mac.init(new javax.crypto.spec.SecretKeySpec(prk, "HmacSHA256"));
      mac.update(KeyCodec.info);
      // The first HKDF-Expand block, HMAC(prk, info followed by 0x01), gives 32 bytes that serve
      // as the AES-256 key.
      byte[] wrapKey = mac.doFinal(new byte[]{1});
      javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(wrapKey, "AES"),
            new javax.crypto.spec.GCMParameterSpec(128, Base64.getDecoder().decode(data.getString("n"))));
      // The associated data binds the ciphertext to the peer's key id, so the same data stored
      // under another id fails to decrypt.
      cipher.updateAAD(("cliplark/pair/" + KeyCodec.keyId(point)).getBytes("UTF-8"));
      assertArrayEquals(key.key, cipher.doFinal(Base64.getDecoder().decode(data.getString("c"))));
   }

   @Test
   public void anotherKeyOnTheServerMarksWrongAndARefusedRefreshSignsOutUntilASignIn() throws Exception {
      assertEquals(SyncState.Ready, started());
      byte[] bytes = new byte[32];
      bytes[0] = 9;
      rig.publishKey(new AesGcmCipher(bytes));
      SyncRig.pass(manager);
      assertEquals(SyncState.Wrong, manager.getSyncStatus());

      rig.publishKey(manager.loadSyncKey());
      manager.setSyncEnabled(false);
      assertTrue((Boolean) SyncRig.await((scope, c) -> manager.pairWithKey("cliplark-key:1:" + Base64.getUrlEncoder().encodeToString(manager.loadSyncKey().key), c)));
      // An expired access token and a revoked refresh token make the pass's refresh fail, which
      // signs the manager out: status Unknown, no account and no session.
      rig.server.expireTokens();
      manager.session.user.put("refresh_token", "revoked");
      SyncRig.pass(manager);
      assertEquals(SyncState.Unknown, manager.getSyncStatus());
      assertNull(manager.getAccountId());
      assertNull(manager.session.currentSession());

      // Signing in again starts the key check again.
      SyncRig.await((scope, c) -> manager.signIn(new IdTokenCredential(GoogleSignIn.idToken("a@example.com", true, "n"), "n"), c));
      SyncRig.settle(() -> manager.getSyncStatus() != SyncState.Unknown);
      assertEquals(SyncState.Ready, manager.getSyncStatus());
      assertEquals(rig.user, manager.getAccountId());

      // A refresh refused to a restart's key check signs out as well.
      rig.server.expireTokens();
      manager.session.user.put("refresh_token", "revoked");
      // Storing the session saves the revoked token, so the restarted manager loads it and the
      // refresh in its key check is refused.
      manager.session.storeSession(manager.session.user.toString());
      manager = rig.start();
      SyncRig.settle(() -> manager.getAccountId() == null);
      assertNull(manager.getAccountId());
      assertEquals(SyncState.Unknown, manager.getSyncStatus());
   }

   @Test
   public void deviceListPutsThisPhoneFirst() throws Exception {
      // The Mac clip is older and saved first, yet this phone leads the list under its deviceName
      // and kind android, even though its own clip has a null device name.
      ClipRequest mac = new ClipRequest("m1", ClipKind.Text, "a", null, null, null, 1L, 1L, null, "MacBook", "mac", null);
      ClipRequest own = new ClipRequest("p1", ClipKind.Text, "b", null, null, null, 2L, 2L, null, null, "android", null);
      manager.database.saveClip(mac, mac.hash(), false, false);
      manager.database.saveClip(own, own.hash(), false, false);
      java.util.List devices = (java.util.List) new DeviceKeySyncSuspend(manager, null, 6).invokeSuspend(Unit.INSTANCE);
      assertEquals(manager.deviceName + "/android", ((PairState) devices.get(0)).first + "/" + ((PairState) devices.get(0)).second);
      assertEquals("MacBook/mac", ((PairState) devices.get(1)).first + "/" + ((PairState) devices.get(1)).second);
   }
}
