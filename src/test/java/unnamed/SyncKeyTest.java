package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10 key bootstrap, J11 pairing by code and J12 the key wrapped for another Mac, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncKeyTest {
   private SyncRig rig;

   @Before
   public void setUp() throws Exception {
      rig = new SyncRig();
      rig.signIn();
   }

   @After
   public void tearDown() {
      rig.stop();
   }

   private static Object pair(ClipSyncManager manager, String code) {
      return SyncRig.await((scope, c) -> manager.pairWithKey(code, c));
   }

   private static String base32(byte[] bytes) {
      StringBuilder out = new StringBuilder();
      for (int bit = 0; bit < bytes.length * 8; bit += 5) {
         int value = 0;
         for (int i = bit; i < bit + 5; i++) {
            value = value << 1 | (i < bytes.length * 8 ? bytes[i / 8] >> (7 - i % 8) & 1 : 0);
         }
         out.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(value));
      }
      return out.toString();
   }

   @Test
   public void emptyServerGetsANewKeyAndItsCheckRow() throws Exception {
      ClipSyncManager manager = rig.start();
      assertEquals(SyncState.Ready, manager.getSyncStatus());
      AesGcmCipher key = manager.loadSyncKey();
      JSONObject data = rig.row("keys", SyncRig.CHECK_ID).getJSONObject("data");
      assertEquals(key.keyId(), data.getString("k"));
      assertEquals("cliplark-key-check", key.decrypt("keys", SyncRig.CHECK_ID, data.getJSONObject("check")));
   }

   @Test
   public void serverKeySettlesTheStatusOfAStart() throws Exception {
      AesGcmCipher key = rig.start().loadSyncKey();
      ClipSyncManager restarted = rig.start();
      assertEquals(SyncState.Ready, restarted.getSyncStatus());
      assertEquals(key.keyId(), restarted.api.changed);

      restarted.saveSyncKey(SyncRig.newKey());
      assertEquals(SyncState.Wrong, rig.start().getSyncStatus());
      restarted.saveSyncKey(null);
      assertEquals(SyncState.NeedsPairing, rig.start().getSyncStatus());
      // the server's key stays
      assertEquals(key.keyId(), rig.row("keys", SyncRig.CHECK_ID).getJSONObject("data").getString("k"));
   }

   @Test
   public void pairWithKeyTakesBothFormsOfTheServersKeyOnly() throws Exception {
      AesGcmCipher macKey = SyncRig.newKey();
      rig.publishKey(macKey);
      ClipSyncManager manager = rig.start();
      assertEquals(SyncState.NeedsPairing, manager.getSyncStatus());

      assertEquals(false, pair(manager, "cliplark-key:1:" + Base64.getUrlEncoder().encodeToString(SyncRig.newKey().key)));
      assertEquals(false, pair(manager, "0189 not base32"));
      assertEquals(SyncState.NeedsPairing, manager.getSyncStatus());
      assertNull(manager.loadSyncKey());

      assertEquals(true, pair(manager, "cliplark-key:1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(macKey.key)));
      assertEquals(SyncState.Ready, manager.getSyncStatus());
      assertArrayEquals(macKey.key, manager.loadSyncKey().key);

      manager.saveSyncKey(null);
      String code = base32(macKey.key).toLowerCase();
      assertEquals(true, pair(manager, code.substring(0, 20) + "-" + code.substring(20)));
      assertArrayEquals(macKey.key, manager.loadSyncKey().key);

      manager.saveSyncKey(null);
      rig.server.handle("/rest/v1/keys", exchange -> exchange.sendResponseHeaders(500, -1));
      assertEquals(false, pair(manager, base32(macKey.key)));
      assertEquals(new SyncError("server"), SyncRig.event(manager));
      assertNull(manager.loadSyncKey());
   }

   @Test
   public void pairingPostsTheKeyWrappedForThePeersPublicKey() throws Exception {
      ClipSyncManager manager = rig.start();
      AesGcmCipher key = manager.loadSyncKey();
      KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
      generator.initialize(new ECGenParameterSpec("secp256r1"));
      KeyPair peer = generator.generateKeyPair();
      ECPublicKey peerPublic = (ECPublicKey) peer.getPublic();
      byte[] point = new byte[65];
      point[0] = 4;
      byte[] x = peerPublic.getW().getAffineX().toByteArray();
      byte[] y = peerPublic.getW().getAffineY().toByteArray();
      System.arraycopy(x, Math.max(0, x.length - 32), point, 1 + Math.max(0, 32 - x.length), Math.min(32, x.length));
      System.arraycopy(y, Math.max(0, y.length - 32), point, 33 + Math.max(0, 32 - y.length), Math.min(32, y.length));

      new PairingTask(manager, key, point, null, 1).invokeSuspend(Unit.INSTANCE);

      // the peer's side: ECDH with its private key, HKDF-SHA256, AES-GCM
      String id = KeyCodec.keyId(point);
      JSONObject data = rig.row("keys", id).getJSONObject("data");
      byte[] ephemeral = Base64.getDecoder().decode(data.getString("e"));
      KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
      agreement.init(peer.getPrivate());
      agreement.doPhase(KeyCodec.decodePublicKey(ephemeral), true);
      byte[] salt = Arrays.copyOf(ephemeral, 130);
      System.arraycopy(point, 0, salt, 65, 65);
      Mac hmac = Mac.getInstance("HmacSHA256");
      hmac.init(new SecretKeySpec(salt, "HmacSHA256"));
      byte[] prk = hmac.doFinal(agreement.generateSecret());
      hmac.init(new SecretKeySpec(prk, "HmacSHA256"));
      hmac.update("cliplark-pair-v1".getBytes(StandardCharsets.UTF_8));
      byte[] wrapKey = hmac.doFinal(new byte[]{1});
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(wrapKey, "AES"), new GCMParameterSpec(128, Base64.getDecoder().decode(data.getString("n"))));
      cipher.updateAAD(("cliplark/pair/" + id).getBytes(StandardCharsets.UTF_8));
      assertArrayEquals(key.key, cipher.doFinal(Base64.getDecoder().decode(data.getString("c"))));
   }
}
