/*
 * Drives ClipboardSyncAction against a Robolectric-backed ClipDatabase one pulled row at a time
 * and checks what each run writes. setUp builds the database and fills imageDir, seenIds and cache
 * by hand, because the action writes into seenIds and cache as it applies a clip. apply fills in
 * an action's id, table, payload and delete flag and runs it through db.runInTransaction. The
 * tests cover inserts for boards, clips and board items, pulled deletes, refusal to overwrite
 * unsent local edits, and merging duplicate clip content into the lowest id.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ClipDatabaseTest.number;

import android.app.Application;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardSyncActionTest {
    private ClipDatabase db;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        db = new ClipDatabase(app, "cliplark.db", null, 3);
        db.imageDir = new File(app.getFilesDir(), "images");
        db.imageDir.mkdirs();
        // Both start empty, so anything found in them after apply was put there by the action.
        db.seenIds = new HashSet<>();
        db.cache = new HashMap<>();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Returns the action's Boolean: true when the row was applied, false when it was refused or
     * could not be parsed. The cast relies on runInTransaction handing back the action's own
     * result.
     */
    private boolean apply(BoardSync table, String id, String json, boolean deleted) {
        ClipboardSyncAction action = new ClipboardSyncAction();
        action.itemId = id;
        action.database = db;
        action.syncType = table;
        action.payloadJson = json;
        action.isDeleted = deleted;
        return (Boolean) db.runInTransaction(action);
    }

    /**
     * Splices text into the JSON unescaped, so callers pass only plain words with no quotes or
     * backslashes.
     */
    private static String clipJson(String text, String lastUsedAt) {
        return "{\"kind\":\"text\",\"text\":\"" + text + "\",\"createdAt\":\"2026-01-01T00:00:00Z\",\"lastUsedAt\":\"" + lastUsedAt + "\"}";
    }

    @Test
    public void appliesBoardClipAndBoardItem() throws Exception {
        assertTrue(apply(BoardSync.Boards, "B1", "{\"name\":\"Work\",\"color\":\"#FF0000\",\"sortKey\":\"a\",\"createdAt\":\"2026-01-02T03:04:05.678Z\"}", false));
        Board board = (Board) db.getBoards().get(0);
        // Ids arrive upper-case and are stored lower-cased, so "B1" becomes "b1". A payload
        // without an icon leaves icon null.
        assertEquals("b1", board.id);
        assertEquals("Work", board.name);
        assertNull(board.icon);
        // createdAt must survive parsing and Timestamps.format with its milliseconds intact.
        assertEquals(Timestamps.format(board.createdAt), "2026-01-02T03:04:05.678Z");

        assertTrue(apply(BoardSync.Clips, "C1", "{\"kind\":\"image\",\"image\":{\"type\":\"image/png\",\"data\":\"AQID\",\"width\":2,\"height\":3},"
                + "\"createdAt\":\"2026-01-01T00:00:00Z\",\"lastUsedAt\":\"2026-01-01T00:00:01Z\",\"sentAt\":\"2026-01-01T00:00:02Z\","
                + "\"source\":{\"device\":\"MacBook\",\"kind\":\"mac\"}}", false));
        ClipRequest clip = db.getClip("c1", true);
        assertEquals(ClipKind.Image, clip.kind);
        assertArrayEquals(new byte[]{1, 2, 3}, clip.image.data);
        assertEquals("MacBook", clip.sourceDevice);
        // lastUsedAt is kept as epoch milliseconds parsed from the ISO string.
        assertEquals(1767225601000L, clip.lastUsedAt);
        assertTrue(db.seenIds.contains("c1"));
        // The cache holds sentAt rather than lastUsedAt: 1767225602000 is one second past the
        // stored lastUsedAt of 1767225601000.
        assertEquals(Long.valueOf(1767225602000L), db.cache.get("c1"));
        // A pulled row is not an unsent local change.
        assertTrue(db.getUnsentRows(BoardSync.Clips).isEmpty());

        assertTrue(apply(BoardSync.BoardItems, "I1", "{\"board\":\"B1\",\"clip\":\"C1\",\"sortKey\":\"k\",\"addedAt\":\"2026-01-01T00:00:00Z\"}", false));
        // References inside the payload are lower-cased too, so "B1" and "C1" match the rows "b1"
        // and "c1".
        assertEquals(1, number(db, "select count(*) from board_items where id = 'i1' and board = 'b1' and clip = 'c1' and deleted = 0"));
        // Bad payloads write nothing.
        assertFalse(apply(BoardSync.Clips, "C2", "{\"kind\":\"sticker\",\"text\":\"x\"}", false));
        // An unknown kind and text that is not JSON both return false.
        assertFalse(apply(BoardSync.Clips, "C2", "not json", false));
    }

    @Test
    public void appliesDeletesAndKeepsUnsentLocalEdits() throws Exception {
        apply(BoardSync.Clips, "c1", clipJson("one", "2026-01-01T00:00:00Z"), false);
        apply(BoardSync.Boards, "b1", "{\"name\":\"W\",\"color\":\"#000\",\"sortKey\":\"a\",\"createdAt\":\"2026-01-01T00:00:00Z\"}", false);
        // A delete carries no payload, and the upper-case "C1" still matches "c1".
        assertTrue(apply(BoardSync.Clips, "C1", null, true));
        assertNull(db.getClip("c1", false));
        // The row stays in clips with rev 0, hidden from getClip. Compare rev 1 for the merge
        // tombstone below.
        assertEquals(0, number(db, "select rev from clips where id = 'c1'"));
        assertTrue(apply(BoardSync.Boards, "b1", null, true));
        // Deleting a board that is already deleted returns false.
        assertFalse(apply(BoardSync.Boards, "b1", null, true));
        assertTrue(db.getBoards().isEmpty());

        // A clip saved locally counts as an unsent edit. Both a pulled update and a pulled delete
        // for it return false and leave its text as it was.
        ClipDatabaseTest.save(db, new ClipRequest("c2", ClipKind.Text, "local", null, null, null, 1, 1, null, null, null, null));
        assertFalse(apply(BoardSync.Clips, "c2", clipJson("remote", "2026-01-01T00:00:00Z"), false));
        assertFalse(apply(BoardSync.Clips, "c2", null, true));
        assertEquals("local", db.getClip("c2", false).text);
    }

    @Test
    public void mergesDuplicateContentIntoLowestId() throws Exception {
        // b-clip arrives first, with the later lastUsedAt and a board item pointing at it. a-clip
        // then brings identical text.
        apply(BoardSync.Clips, "b-clip", clipJson("same", "2026-01-01T00:00:05Z"), false);
        apply(BoardSync.BoardItems, "i1", "{\"board\":\"w\",\"clip\":\"b-clip\",\"sortKey\":\"k\",\"addedAt\":\"2026-01-01T00:00:00Z\"}", false);
        assertTrue(apply(BoardSync.Clips, "a-clip", clipJson("same", "2026-01-01T00:00:01Z"), false));
        assertNull(db.getClip("b-clip", false));
        // The higher id loses: b-clip becomes a tombstone at rev 1, unlike the rev 0 of a pulled
        // delete.
        assertEquals(1, number(db, "select rev from clips where id = 'b-clip' and deleted = 1"));
        // The survivor takes the later lastUsedAt: 1767225605000 is b-clip's value, four seconds
        // after a-clip's own.
        assertEquals(1767225605000L, db.getClip("a-clip", false).lastUsedAt);
        // The moved item's id is the one BoardItem derives from board, clip and sortKey. The old
        // item i1 is tombstoned at rev 1.
        String movedId = new BoardItem("w", "a-clip", "k", 0).id();
        assertEquals(1, number(db, "select rev from board_items where id = ? and clip = 'a-clip' and deleted = 0", movedId));
        assertEquals(1, number(db, "select rev from board_items where id = 'i1' and deleted = 1"));
    }
}
