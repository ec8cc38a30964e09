/*
 * Builds a ClipSyncManager through SyncRig against the rig's backend server and checks sync
 * passes, one behavior per test: key checks at restart, retried key publishing, pairing, conflict
 * rules, batch and row limits, paging, metered networks, clipboard copies and notifications,
 * shares, and the manager's suspend calls. setUp puts the phone on a connected Wi-Fi network and
 * requires the started manager to be Ready, so each test begins with a verified key. rig.start()
 * builds a new manager over the same stored data, which the tests use as an app restart.
 * Assertions read either the local database or server rows decrypted with the relevant key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Pass rules, clips from a Mac, restarts, send and manager calls, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
   /**
    * Holds the app, the server and the signed-in user; stopped in tearDown.
    */
   private SyncRig rig;
   private ClipSyncManager manager;
   private AesGcmCipher key;
   /**
    * One timestamp per test, so clips written at now, now + 1 and now + 2 keep a fixed order.
    */
   private final long now = System.currentTimeMillis();

   @Before
   public void setUp() throws Exception {
      rig = new SyncRig();
      // Wi-Fi is set before the manager starts, so its first pass runs unmetered; the metered test
      // switches to mobile later.
      network(ConnectivityManager.TYPE_WIFI);
      manager = rig.appManager();
      key = manager.loadSyncKey();
      assertEquals(SyncState.Ready, manager.getSyncStatus());
   }

   @After
   public void tearDown() {
      rig.stop();
   }

   /**
    * Replaces the active network with a connected one of the given ConnectivityManager type; the
    * metered test switches between TYPE_MOBILE and TYPE_WIFI this way.
    */
   private void network(int type) {
      ConnectivityManager connectivity = rig.app.getSystemService(ConnectivityManager.class);
      shadowOf(connectivity).setDefaultNetworkActive(true);
      shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
            NetworkInfo.State.CONNECTED));
   }

   private String local(String id) {
      ClipRequest clip = manager.database.getClip(id, false);
      // Returns null when no row exists, so tests can assert that a clip was not pulled.
      return clip == null ? null : clip.text;
   }

   @Test
   public void serverKeySettlesTheStatusOfARestart() throws Exception {
      // A restart with the same stored key verifies it against the server's check row and records
      // its id in api.verifiedKeyId.
      ClipSyncManager restarted = rig.start();
      assertEquals(SyncState.Ready, restarted.getSyncStatus());
      assertEquals(key.keyId(), restarted.api.verifiedKeyId);

      // A different local key then gives Wrong, and no local key gives NeedsPairing.
      restarted.saveSyncKey(SyncRig.newKey());
      assertEquals(SyncState.Wrong, rig.start().getSyncStatus());
      restarted.saveSyncKey(null);
      assertEquals(SyncState.NeedsPairing, rig.start().getSyncStatus());
      // the server's key stays
      assertEquals(key.keyId(), rig.row("keys", SyncRig.CHECK_ID).getJSONObject("data").getString("k"));
   }

   @Test
   public void firstResumePullsOnceTheKeyCheckOfTheStartIsReady() throws Exception {
      rig.putSealed(key, "clips", "c2", SyncRig.macClip("from mac", now, null));
      // Invoked with the application as target, ActionTask 10 returns the manager;
      // setSyncEnabled(true) then acts as the first resume, whose pull must wait for the start's
      // key check.
      ActionTask task = new ActionTask(10);
      task.target = rig.app;
      manager = (ClipSyncManager) task.invoke();
      manager.setSyncEnabled(true);
      SyncRig.settle(() -> local("c2") != null);
      assertEquals("from mac", local("c2"));
   }

   @Test
   public void refusedKeyPublishIsRetriedOnTheNextResume() throws Exception {
      // Emptying keys makes the restart publish its key, and a 10-byte body limit makes that
      // publish fail, so the status becomes Wrong.
      rig.server.tables.get("keys").clear();
      rig.server.maxBodyBytes = 10;
      manager = rig.start();
      rig.server.maxBodyBytes = 4_000_000;
      manager.setSyncEnabled(true);
      SyncRig.settle(() -> manager.getSyncStatus() == SyncState.Wrong);
      // The limit is already raised here, so turning sync off and on retries the publish until it
      // succeeds.
      manager.setSyncEnabled(false);
      manager.setSyncEnabled(true);
      SyncRig.settle(() -> manager.getSyncStatus() == SyncState.Ready);
      assertEquals(key.keyId(), rig.row("keys", SyncRig.CHECK_ID).getJSONObject("data").getString("k"));
   }

   @Test
   public void pairingByCodeToAnotherKeyResendsEverythingInAForcedPass() throws Exception {
      // c1 goes out once under the old key, so after pairing to macKey only the forced pass can
      // send it again under the new key.
      SyncRig.saveUnsent(manager, "c1", "mine", now);
      SyncRig.pass(manager);
      AesGcmCipher macKey = SyncRig.newKey();
      rig.publishKey(macKey);
      rig.putSealed(macKey, "clips", "c2", SyncRig.macClip("from mac", now, null));

      // The code here uses padded URL-safe Base64, unlike the sheet's unpadded code.
      assertEquals(true, SyncRig.await((scope, c) -> manager.pairWithKey("cliplark-key:1:" + java.util.Base64.getUrlEncoder().encodeToString(macKey.key), c)));
      // Pairing starts its pass asynchronously, so the test waits for both the pulled Mac clip and
      // the SyncCompleted event.
      SyncRig.settle(() -> local("c2") != null && SyncRig.event(manager) instanceof SyncCompleted);

      assertEquals("from mac", local("c2"));
      assertEquals("mine", rig.opened(macKey, "clips", "c1").getString("text"));
   }

   @Test
   public void localUnsentEditWinsOverAPulledRow() throws Exception {
      // c1 is sent as first and then edited to local without being sent; the server row at now + 2
      // is newer by time, yet the pull keeps the unsent text and the next pass pushes it over the
      // server row.
      SyncRig.saveUnsent(manager, "c1", "first", now);
      SyncRig.pass(manager);
      SyncRig.saveUnsent(manager, "c1", "local", now + 1);
      rig.putSealed(key, "clips", "c1", SyncRig.macClip("remote", now + 2, null));

      // Calling pullChanges alone, without a push, isolates the conflict rule.
      manager.api.pullChanges(BoardSync.Clips, rig.user, key, false);
      assertEquals("local", local("c1"));

      SyncRig.pass(manager);
      assertEquals("local", rig.opened(key, "clips", "c1").getString("text"));
   }

   @Test
   public void tooLargeBatchIsHalvedAndTheLoneRowSkipped() throws Exception {
      // Under a 3000-byte body limit the three 200-character clips still reach the server, while
      // the 5000-character clip is over the limit on its own and stays out; the pass still reports
      // SyncCompleted.
      rig.server.maxBodyBytes = 3000;
      for (String id : new String[]{"a", "b", "c"}) {
         SyncRig.saveUnsent(manager, id, "s".repeat(200), now);
      }
      SyncRig.saveUnsent(manager, "big", "b".repeat(5000), now);

      assertTrue(SyncRig.pass(manager) instanceof SyncCompleted);

      assertEquals("s".repeat(200), rig.opened(key, "clips", "c").getString("text"));
      assertTrue(rig.row("clips", "a") != null && rig.row("clips", "b") != null);
      assertNull(rig.row("clips", "big"));
      // the held-back count of the manager (DeviceKeySyncSuspend mode 4)
      assertEquals(1, new DeviceKeySyncSuspend(manager, null, 4).invokeSuspend(Unit.INSTANCE));
   }

   @Test
   public void tooManyRecordsStillPullsThenFails() throws Exception {
      rig.putSealed(key, "clips", "c2", SyncRig.macClip("from mac", now, null));
      // With one row already on the server and maxRows = 1, the pull still brings c2, then pushing
      // c1 is refused as too_many and c1 never reaches the server.
      rig.server.maxRows = 1;
      SyncRig.saveUnsent(manager, "c1", "hello", now);

      assertEquals(new SyncError("too_many"), SyncRig.pass(manager));
      assertEquals("from mac", local("c2"));
      assertNull(rig.row("clips", "c1"));
   }

   @Test
   public void closedAccountEndsThePassWithClosed() throws Exception {
      assertTrue(SyncRig.pass(manager) instanceof SyncCompleted);
      // closedUsers makes the server refuse this account's requests.
      rig.server.closedUsers.add(rig.user);
      SyncRig.saveUnsent(manager, "c1", "hello", now);
      // the key check is fresh, so the refused write tells
      assertEquals(new SyncError("closed"), SyncRig.pass(manager));
      // after a failure the pass asks rpc/can first
      assertEquals(new SyncError("closed"), SyncRig.pass(manager));
   }

   @Test
   public void pullPagesPast500Rows() throws Exception {
      // 501 rows is one more than 500, so a full page and a second page of one row must both be
      // pulled; the zero-padded ids r000 to r500 keep a fixed sort order.
      for (int i = 0; i < 501; i++) {
         rig.putSealed(key, "clips", String.format("r%03d", i), SyncRig.macClip("n" + i, now, null));
      }
      assertTrue(SyncRig.pass(manager) instanceof SyncCompleted);
      assertEquals(501, DatabaseUtils.queryNumEntries(manager.database.getReadableDatabase(), "clips"));
   }

   @Test
   public void meteredPassHoldsBackALargeClipUntilUnmetered() throws Exception {
      // On a mobile network the 40,000-character clip is held back while the small one is pulled;
      // the next pass on Wi-Fi brings it in.
      rig.putSealed(key, "clips", "big", SyncRig.macClip("x".repeat(40_000), now, null));
      rig.putSealed(key, "clips", "small", SyncRig.macClip("small", now, null));
      network(ConnectivityManager.TYPE_MOBILE);
      SyncRig.pass(manager);
      assertEquals("small", local("small"));
      assertNull(manager.database.getClip("big", false));

      network(ConnectivityManager.TYPE_WIFI);
      SyncRig.pass(manager);
      assertEquals(40_000, local("big").length());
   }

   @Test
   public void newestClipSentFromAMacIsCopiedOnceAcrossARestart() throws Exception {
      // sendBanner is set before the restart so that the new manager starts with notifications on.
      manager.prefs.edit().putBoolean("sendBanner", true).commit();
      manager = rig.start();
      // Both clips are sends; only the newer one is copied, tagged with the app.cliplark.own
      // extra, while each gets a notification, giving two.
      rig.putSealed(key, "clips", "older", SyncRig.macClip("older", now - 2000, now - 2000));
      rig.putSealed(key, "clips", "newer", SyncRig.macClip("newer", now - 1000, now - 1000));
      SyncRig.pass(manager);
      assertEquals("newer", rig.clipText());
      assertTrue(rig.clip().getDescription().getExtras().getBoolean("app.cliplark.own"));
      assertEquals("older", local("older"));
      assertEquals(2, shadowOf(rig.app.getSystemService(NotificationManager.class)).size());

      // The user's own clipboard text, then a restart and the same send again with its original
      // sentAt; because that send was already copied, the clipboard keeps mine.
      rig.app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "mine"));
      manager = rig.start();
      // the same send again (same sentAt), changed otherwise so the pull applies it
      rig.putSealed(key, "clips", "newer", SyncRig.macClip("newer", now, now - 1000));
      SyncRig.pass(manager);
      assertEquals("mine", rig.clipText());
   }

   @Test
   public void latestMacClipIsCopiedOnlyWhenChangedAndRecent() throws Exception {
      manager.prefs.edit().putBoolean("copiesToClipboard", true).commit();
      manager = rig.start();
      rig.putSealed(key, "clips", "c1", SyncRig.macClip("first", now, null));
      SyncRig.pass(manager);
      // the first pass only records the latest clip
      assertNull(rig.clipText());

      // second is current and newer than the recorded latest, so it is copied; c3 arrives later
      // but is 300,000 ms (five minutes) old, so it is not.
      rig.putSealed(key, "clips", "c2", SyncRig.macClip("second", System.currentTimeMillis(), null));
      SyncRig.pass(manager);
      assertEquals("second", rig.clipText());

      rig.putSealed(key, "clips", "c3", SyncRig.macClip("old", now - 300_000, null));
      SyncRig.pass(manager);
      assertEquals("second", rig.clipText());

      // a send to this phone is written once, not again as the latest clip
      int[] writes = {0};
      // The listener counts clipboard writes so the test can tell that the send was written only
      // once.
      rig.app.getSystemService(ClipboardManager.class).addPrimaryClipChangedListener(() -> writes[0]++);
      long at = System.currentTimeMillis();
      rig.putSealed(key, "clips", "c4", SyncRig.macClip("sent", at, at));
      SyncRig.pass(manager);
      assertEquals("sent", rig.clipText());
      assertEquals(1, writes[0]);
   }

   @Test
   public void sendToDeviceShareNeedsReadyAndRecordsErrors() throws Exception {
      // A successful share posts one clip row encrypted with the phone's key, with source kind
      // android.
      assertEquals(true, SyncRig.await((scope, c) -> manager.sendToDeviceShare("hi", c)));
      assertEquals(1, rig.server.rows("clips", rig.user).size());
      JSONObject row = rig.server.rows("clips", rig.user).get(0);
      JSONObject sent = rig.opened(key, "clips", row.getString("id"));
      assertEquals("hi", sent.getString("text"));
      assertEquals("android", sent.getJSONObject("source").getString("kind"));

      rig.server.closedUsers.add(rig.user);
      // With the account closed the share returns false and leaves SyncError closed as the
      // manager's last event.
      assertEquals(false, SyncRig.await((scope, c) -> manager.sendToDeviceShare("hi", c)));
      assertEquals(new SyncError("closed"), SyncRig.event(manager));

      rig.server.closedUsers.clear();
      // A different key on the server makes the restarted manager Wrong, and the share is refused
      // before posting, so the row count stays at 1.
      rig.publishKey(SyncRig.newKey());
      manager = rig.start();
      assertEquals(SyncState.Wrong, manager.getSyncStatus());
      assertEquals(false, SyncRig.await((scope, c) -> manager.sendToDeviceShare("hi", c)));
      assertEquals(1, rig.server.rows("clips", rig.user).size());
   }

   @Test
   public void managerCallsReadTheStore() throws Exception {
      // a is this phone's unsent clip at 1000; b is a Mac clip at 2000, so mode 1 returns b as the
      // newest.
      SyncRig.saveUnsent(manager, "a", "mine", 1000);
      manager.database.saveClip(new ClipRequest("b", ClipKind.Text, "from mac", null, null, null, 2000, 2000, null, "MacBook", "mac", null),
            "h", false, false);

      assertEquals("b", ((ClipRequest) new DeviceKeySyncSuspend(manager, null, 1).invokeSuspend(Unit.INSTANCE)).id);
      // a board pulled from another device is listed (mode 5); mode 3 marks everything unsent again
      rig.putSealed(key, "boards", "w1", new JSONObject().put("name", "Work").put("color", "#FF0000").put("sortKey", "a")
            .put("createdAt", "2026-01-02T03:04:05Z"));
      assertTrue(SyncRig.pass(manager) instanceof SyncCompleted);
      assertEquals("Work", ((Board) ((List) new DeviceKeySyncSuspend(manager, null, 5).invokeSuspend(Unit.INSTANCE)).get(0)).name);
      // After the pass nothing is unsent; mode 3 then marks both clips and the pulled board unsent
      // again, giving counts of 2 and 1.
      assertTrue(manager.database.getUnsentRows(BoardSync.Clips).isEmpty());
      new DeviceKeySyncSuspend(manager, null, 3).invokeSuspend(Unit.INSTANCE);
      assertEquals(2, manager.database.getUnsentRows(BoardSync.Clips).size());
      assertEquals(1, manager.database.getUnsentRows(BoardSync.Boards).size());
      // a text clip inserted through PairingTask stage 0 is the newest
      new PairingTask(manager, "typed", "note", null, 0).invokeSuspend(Unit.INSTANCE);
      assertEquals("typed", ((ClipRequest) new DeviceKeySyncSuspend(manager, null, 1).invokeSuspend(Unit.INSTANCE)).text);
   }
}
