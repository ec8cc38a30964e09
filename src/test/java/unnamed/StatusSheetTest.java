/*
 * Drives MainActivity under Robolectric against a BackendServer whose address is handed to the app
 * through the cliplark.backend system property, and checks the connection sheet with each test's
 * own account, key and clip state. Each test takes the single ClipSyncManager held by the
 * application and may sign in through SyncRig first. It then opens the sheet or builds the
 * activity itself, and waits with settle until asynchronous sync work shows up in the views, in
 * the manager's state or in the server's tables. Some state outlives a test: system properties and
 * the static QrScanner.given. tearDown therefore shuts the activity down, clears that state and
 * stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenViews.all;
import static unnamed.ScreenViews.settle;
import static unnamed.ScreenViews.shows;
import static unnamed.ScreenViews.tap;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.velsatix.cliplark.CliplarkApp;
import com.velsatix.cliplark.MainActivity;

import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The status sheet's texts per status, sign-in and sign-out, and its buttons' actions against the
 * backend stand-in; its two choices (auto-copy, notifications, whose tap opens the clip) and a text shared to
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSheetTest {
    /**
     * Created fresh for each test; the assertions read its tables and rows back.
     */
    private BackendServer server;
    /**
     * The application's own manager, taken from its lazy syncManager value, so the activity and
     * the test act on one instance.
     */
    private ClipSyncManager manager;
    /**
     * Stays null if a test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Server-side account id from the sign-in; putMacClip and the row lookups are keyed by it.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Points the app at this test's server; tearDown clears it so a later test does not
        // inherit the address of a stopped server.
        System.setProperty("cliplark.backend", server.url());
        manager = (ClipSyncManager) ((CliplarkApp) RuntimeEnvironment.getApplication()).syncManager.getValue();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity through its normal shutdown order before the server it talks to is
            // stopped.
            controller.pause().stop().destroy();
        }
        // The scanned value is static, so a value left by the QR test would feed the next test's
        // scan.
        QrScanner.given = null;
        // Only the sign-out test sets this to choose a second Google account; clearing it keeps
        // that choice out of later sign-ins.
        System.clearProperty("cliplark.account");
        server.stop();
        System.clearProperty("cliplark.backend");
    }

    private void signIn() throws Exception {
        user = SyncRig.signIn(manager, "a@example.com");
    }

    /**
     * Builds and resumes the activity and settles pending work, then taps the sheet's button and
     * settles again, so the sheet's views exist before the caller searches them for text.
     */
    private View openSheet() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View root = controller.get().findViewById(android.R.id.content);
        settle();
        tap(root, "Подключение");
        settle();
        return root;
    }

    /**
     * Returns only once the manager reaches Ready, so toggles tapped afterwards act on a finished
     * key check rather than racing it.
     */
    private View signedInSheet() throws Exception {
        signIn();
        View root = openSheet();
        settle(() -> manager.getSyncStatus() == SyncState.Ready);
        return root;
    }

    /** A clip a Mac wrote with this phone's key, sent to this phone when sentAt is given. */
    private void putMacClip(String text, Long sentAt) throws Exception {
        // The row is encrypted with the phone's own sync key and bound to table clips and id m1,
        // the same values a pull uses to decrypt it.
        server.put("clips", user, new JSONObject().put("id", "m1").put("deleted", false).put("data",
                AesGcmCipher.encrypt(manager.loadSyncKey(), "clips", "m1", SyncRig.macClip(text, System.currentTimeMillis(), sentAt).toString())));
    }

    @Test
    public void withoutAnAccountTheSheetIsChecking() throws Exception {
        // No sign-in happens here, so the sheet stays on its checking text; the close button must
        // then remove that text from the tree.
        View root = openSheet();
        assertTrue(shows(root, "Проверяю подключение…"));
        tap(root, "Закрыть");
        settle();
        assertTrue(!shows(root, "Проверяю подключение…"));
    }

    @Test
    public void connectedSheetShowsTheCodeAndSharesTheKeyWithAScannedMac() throws Exception {
        signIn();
        View root = openSheet();
        // The connected text appears only after the asynchronous key check, so the test waits for
        // it before asserting.
        settle(() -> shows(root, "Телефон подключён, история шифруется"));
        assertTrue(shows(root, "Телефон подключён, история шифруется"));
        tap(root, "Показать код для Mac");
        settle();
        // The shown code is the prefix cliplark-key:1: followed by the phone's key bytes in
        // unpadded URL-safe Base64.
        assertTrue(shows(root, "cliplark-key:1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(manager.loadSyncKey().key)));

        // A real P-256 key pair plays the second Mac; its public point reaches the sheet's QR
        // action as standard Base64 text through QrScanner.given.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        byte[] peer = SyncRig.point(generator.generateKeyPair());
        QrScanner.given = Base64.getEncoder().encodeToString(peer);
        tap(root, "Подключить ещё один Mac (QR-код)");
        // The wrapped key is stored under the peer's key id, so the wait polls the keys table for
        // that id; the lambda cannot throw the checked exception from rows, so it is rethrown as
        // AssertionError.
        String id = KeyCodec.keyId(peer);
        settle(() -> {
            try {
                return server.rows("keys", user).stream().anyMatch(row -> id.equals(row.optString("id")));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(server.rows("keys", user).stream().anyMatch(row -> id.equals(row.optString("id"))));
    }

    @Test
    public void unpairedSheetPairsWithAnEnteredCode() throws Exception {
        signIn();
        byte[] bytes = new byte[32];
        // Publishing a check row for this fixed key makes the server's key differ from any key the
        // phone holds, so the sheet offers pairing instead of the connected state.
        Arrays.fill(bytes, (byte) 7);
        AesGcmCipher other = new AesGcmCipher(bytes);
        server.put("keys", user, SyncRig.checkRow(other));
        View root = openSheet();
        settle(() -> shows(root, "Ввести код"));
        assertTrue(shows(root, "Телефон ещё не подключён к Mac"));
        assertTrue(shows(root, "Сканировать QR-код"));
        tap(root, "Ввести код");
        settle();
        List<EditText> fields = ScreenViews.ofType(root, EditText.class);
        // The code is typed in the same prefixed, unpadded form that the sheet shows, built from
        // the published key's bytes.
        fields.get(fields.size() - 1).setText("cliplark-key:1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
        tap(root, "Подключить");
        settle(() -> shows(root, "Телефон подключён, история шифруется"));
        assertTrue(shows(root, "Телефон подключён, история шифруется"));
        // Pairing succeeded only if the phone now holds the published key, compared by key id.
        assertEquals(other.keyId(), manager.loadSyncKey().keyId());
    }

    @Test
    public void autoCopyToggleCopiesTheNewestMacClip() throws Exception {
        View root = signedInSheet();
        tap(root, "Копировать новое с Mac");
        // The toggle's effect is checked through the copiesToClipboard preference that it writes.
        assertTrue(manager.prefs.getBoolean("copiesToClipboard", false));
        putMacClip("новое с Mac", null);
        // The pull runs in the background, so the clipboard is polled until a primary clip exists.
        manager.syncInBackground();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        settle(clipboard::hasPrimaryClip);
        assertEquals("новое с Mac", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void notifyToggleShowsAReceivedClipWhoseNotificationOpensIt() throws Exception {
        View root = signedInSheet();
        tap(root, "Уведомлять о присланном");
        assertTrue(manager.prefs.getBoolean("sendBanner", false));
        // A sentAt of the current time marks the clip as a send to this phone, the case the
        // notification toggle reports.
        putMacClip("прислано с Mac", System.currentTimeMillis());
        manager.syncInBackground();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        settle(() -> shadowOf(notifications).size() > 0);
        assertEquals(1, shadowOf(notifications).size());
        // The notification's PendingIntent is unwrapped to the Intent it would start, which must
        // target MainActivity.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        controller.newIntent(open);
        // After the intent reaches the running activity, a second view must show the clip's text.
        settle(() -> all(root, "прислано с Mac").size() == 2);
        assertEquals(2, all(root, "прислано с Mac").size());
    }

    @Test
    public void sharedTextIsPostedEncryptedForTheMacs() throws Exception {
        signIn();
        // shared while the key check is still running, as to an app that is just starting
        manager.ensureStarted();
        // A text/plain ACTION_SEND with EXTRA_TEXT is how a share arrives, and setup delivers it
        // through onCreate.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "к Mac")).setup();
        settle(() -> !server.tables.get("clips").isEmpty());
        JSONObject row = server.rows("clips", user).get(0);
        // The row's id doubles as the bound data for decryption, so a row stored under another id
        // would fail to open.
        assertEquals("к Mac", new JSONObject(manager.loadSyncKey().decrypt("clips", row.getString("id"), row.getJSONObject("data"))).getString("text"));
    }

    @Test
    public void signInButtonStartsTheAppAndRegistersTheStoredPushToken() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View root = controller.get().findViewById(android.R.id.content);
        // the start's push token arrives before the sign-in
        settle(() -> manager.prefs.getString("pushToken", null) != null);
        String token = manager.prefs.getString("pushToken", null);
        tap(root, "Войти через Google");
        // Both conditions are needed, because Ready marks the end of the key check while the
        // push_tokens row comes from a separate request.
        settle(() -> manager.getSyncStatus() == SyncState.Ready && !server.tables.get("push_tokens").isEmpty());
        user = server.userOf("g-user@example.com");
        assertEquals(user, manager.getAccountId());
        assertEquals(SyncState.Ready, manager.getSyncStatus());
        assertEquals(token, server.rows("push_tokens", user).get(0).getString("token"));
        assertTrue(!shows(root, "Войти через Google"));
    }

    @Test
    public void signOutBringsTheButtonBackAndAnotherAccountGetsItsOwnKeyCheck() throws Exception {
        signIn();
        // An unsent clip gives the sheet a visible row, so the test can see that sign-out clears
        // local clips.
        SyncRig.saveUnsent(manager, "c1", "mine", System.currentTimeMillis());
        View root = openSheet();
        settle(() -> shows(root, "Выйти"));
        assertTrue(shows(root, "mine"));
        tap(root, "Выйти");
        settle(() -> shows(root, "Войти через Google") && !shows(root, "mine"));
        assertTrue(!shows(root, "mine") && manager.getAccountId() == null);

        System.setProperty("cliplark.account", "b@example.com");
        tap(root, "Войти через Google");
        String other = server.userOf("g-b@example.com");
        settle(() -> manager.getSyncStatus() == SyncState.Ready);
        assertEquals(other, manager.getAccountId());
        // Exactly one key row for the second account shows that its own key check ran and
        // published a key.
        assertEquals(1, server.rows("keys", other).size());
    }
}
