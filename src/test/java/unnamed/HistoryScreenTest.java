/*
 * Starts MainActivity on a seeded store with a local BackendServer, then reads and taps the
 * renderer's views. It checks the history list, search, the device and board filters, opening a
 * clip by intent, and the copy chip. setUp writes five clips straight into the manager's database,
 * plus one board holding the oldest clip, before the activity is built, so the first render
 * already has them. Each interaction is followed by settle with a condition, and the assertions
 * run only after that condition holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ScreenViews.all;
import static unnamed.ScreenViews.field;
import static unnamed.ScreenViews.ofType;
import static unnamed.ScreenViews.one;
import static unnamed.ScreenViews.settle;
import static unnamed.ScreenViews.shows;
import static unnamed.ScreenViews.tap;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import backend.BackendServer;

import com.velsatix.cliplark.CliplarkApp;
import com.velsatix.cliplark.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The history screen MainActivity shows, read and clicked through the renderer's views. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private View root;

    /**
     * Uses the same instant for both createdAt and lastUsedAt, and the clip's own hash as the
     * stored hash.
     */
    private static void save(ClipDatabase store, String id, ClipKind kind, String text, EncodedImage image, long at, String device, String platform) throws Exception {
        ClipRequest clip = new ClipRequest(id, kind, text, null, image, null, at, at, null, device, platform, null);
        store.saveClip(clip, clip.hash(), false, false);
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("cliplark.backend", server.url());
        ClipSyncManager manager = (ClipSyncManager) ((CliplarkApp) RuntimeEnvironment.getApplication()).syncManager.getValue();
        ClipDatabase store = manager.database;
        // Offsets count back from now. c3 sits 86,400,000 ms, one day, earlier, which gives the
        // list a second day header.
        long now = System.currentTimeMillis();
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
        save(store, "c1", ClipKind.Text, "foo bar", null, now, null, "android");
        save(store, "c2", ClipKind.Text, "baz from mac", null, now - 1000, "MacBook", "mac");
        // Two images saved back to back, which the list is expected to group into one row.
        save(store, "i1", ClipKind.Image, null, new EncodedImage("image/png", png, 1, 1), now - 2000, null, "android");
        save(store, "i2", ClipKind.Image, null, new EncodedImage("image/png", png, 1, 1), now - 3000, null, "android");
        save(store, "c3", ClipKind.Text, "old note", null, now - 86_400_000L, null, "android");
        // Raw SQL sets only ids, the name and the links, so every other column takes its default.
        store.getWritableDatabase().execSQL("insert into boards (id, name) values ('b1', 'Работа')");
        store.getWritableDatabase().execSQL("insert into board_items (id, board, clip) values ('bi1', 'b1', 'c3')");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        root = controller.get().findViewById(android.R.id.content);
        // setUp returns only after the oldest clip, last in the list, is on screen.
        settle(() -> shows(root, "old note"));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("cliplark.backend");
    }

    /** The badge description in the bubble that shows text. */
    private String badge(String text) {
        // Walks up from the view showing text and checks each ancestor's VectorView icons for a
        // description with the badge prefix. The innermost ancestor with a match wins, and null
        // means no badge was found.
        for (View v = one(root, text); v != null; v = (View) v.getParent()) {
            for (View icon : ofType(v, VectorView.class)) {
                CharSequence description = icon.getContentDescription();
                if (description != null && description.toString().startsWith("С ")) {
                    return description.toString();
                }
            }
        }
        return null;
    }

    @Test
    public void listShowsSearchDayHeadersClipsBadgesAndAnImageGroup() {
        assertTrue(shows(root, "Поиск"));
        assertTrue(shows(root, "Сегодня"));
        assertTrue(shows(root, "Вчера"));
        assertTrue(shows(root, "foo bar"));
        assertEquals("С Mac", badge("baz from mac"));
        assertEquals("С телефона", badge("foo bar"));
        boolean group = false;
        for (LinearLayout row : ofType(root, LinearLayout.class)) {
            // A horizontal LinearLayout with exactly two ImageViews below it marks the grouped
            // image clips.
            group |= row.getOrientation() == LinearLayout.HORIZONTAL && ofType(row, ImageView.class).size() == 2;
        }
        assertTrue(group);
    }

    @Test
    public void searchNarrowsTheListAndClearBringsItBack() throws Exception {
        field(root).setText("foo");
        settle(() -> !shows(root, "baz from mac"));
        assertTrue(shows(root, "foo bar"));
        assertFalse(shows(root, "baz from mac"));
        // Once a query is typed, the search placeholder is no longer shown.
        assertFalse(shows(root, "Поиск"));
        tap(root, "Очистить");
        settle(() -> shows(root, "baz from mac"));
        assertEquals("", field(root).getText().toString());
        assertTrue(shows(root, "old note"));
    }

    @Test
    public void deviceFilterKeepsOneDevice() throws Exception {
        tap(root, "Устройства");
        settle(() -> shows(root, "MacBook"));
        // Picking the mac-platform device keeps only the clip saved with that device name.
        tap(root, "MacBook");
        settle(() -> !shows(root, "foo bar"));
        assertTrue(shows(root, "baz from mac"));
        assertFalse(shows(root, "old note"));
    }

    @Test
    public void boardChipKeepsThatBoardAndASecondTapClearsIt() throws Exception {
        // The board chip appears only after boards load, so the test waits for it before tapping.
        settle(() -> shows(root, "Работа"));
        tap(root, "Работа");
        settle(() -> !shows(root, "foo bar"));
        assertTrue(shows(root, "old note"));
        assertFalse(shows(root, "baz from mac"));
        tap(root, "Работа");
        settle(() -> shows(root, "foo bar"));
        assertTrue(shows(root, "baz from mac"));
    }

    @Test
    public void openExtraShowsThatClip() throws Exception {
        // The open extra names c3, so its text shows twice, in the list and in the opened view,
        // together with a close control.
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("open", "c3"));
        settle(() -> all(root, "old note").size() == 2);
        assertEquals(2, all(root, "old note").size());
        assertTrue(shows(root, "Закрыть"));
    }

    @Test
    public void tapCopiesTheClipAndShowsTheChip() throws Exception {
        tap(root, "baz from mac");
        settle(() -> shows(root, "Скопировано — теперь наверху"));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) controller.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The tapped clip's text is what lands on the system clipboard. Tapping the chip
        // afterwards dismisses it.
        assertEquals("baz from mac", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(root, "Скопировано — теперь наверху");
        settle(() -> !shows(root, "Скопировано — теперь наверху"));
        assertFalse(shows(root, "Скопировано — теперь наверху"));
    }
}
