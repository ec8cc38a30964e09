package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipDatabaseTest {
    private Application app;
    private ClipDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = open("cliplark.db");
    }

    @After
    public void tearDown() {
        db.close();
    }

    private ClipDatabase open(String name) {
        ClipDatabase database = new ClipDatabase(app, name, null, 3);
        database.imageDir = new File(app.getFilesDir(), "images");
        database.imageDir.mkdirs();
        return database;
    }

    static ClipRequest clip(String id, String text, EncodedImage image, long lastUsedAt) {
        return new ClipRequest(id, image != null ? ClipKind.Image : ClipKind.Text, text, null, image, null, 1000L,
                lastUsedAt, null, null, null, null);
    }

    static void save(ClipDatabase db, ClipRequest clip) throws Exception {
        db.saveClip(clip, clip.hash(), true, false);
    }

    static long number(ClipDatabase db, String sql, String... args) {
        return DatabaseUtils.longForQuery(db.getReadableDatabase(), sql, args);
    }

    private List<String> ids(List clips) {
        List<String> ids = new ArrayList<>();
        for (Object clip : clips) {
            ids.add(((ClipRequest) clip).id);
        }
        return ids;
    }

    @Test
    public void createsVersion3AndUpgradesVersions1And2() {
        assertEquals(4, number(db, "select count(*) from sqlite_master where type = 'table' and name in ('clips', 'boards', 'board_items', 'meta')"));
        assertEquals(3, db.getReadableDatabase().getVersion());
        for (int version = 1; version <= 2; version++) {
            String name = "old" + version + ".db";
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
            old.execSQL("create table clips (id text primary key, kind text not null, text text, html text, image_type text, image_w integer, image_h integer, title text, created_at integer not null, last_used_at integer not null, source_app text, source_device text"
                    + (version == 2 ? ", source_kind text" : "") + ", hash text not null default '', deleted integer not null default 0, rev integer not null default 0, sent_rev integer not null default 0, server_at text)");
            old.execSQL("insert into clips (id, kind, text, created_at, last_used_at) values ('a', 'text', 'kept', 1, 1)");
            old.setVersion(version);
            old.close();
            ClipDatabase upgraded = open(name);
            Cursor cursor = upgraded.getReadableDatabase().rawQuery("select source_kind, sent_at, text from clips", null);
            assertTrue(cursor.moveToFirst());
            assertEquals("kept", cursor.getString(2));
            cursor.close();
            assertEquals(3, upgraded.getReadableDatabase().getVersion());
            upgraded.close();
        }
    }

    @Test
    public void savesAndReadsImagesAsFiles() throws Exception {
        byte[] png = {1, 2, 3};
        save(db, clip("c1", null, new EncodedImage("image/png", png, 4, 5), 10));
        File pngFile = new File(db.imageDir, "c1.png");
        File jpgFile = new File(db.imageDir, "c1.jpg");
        assertTrue(pngFile.exists());
        assertFalse(new File(db.imageDir, "c1.png.new").exists());
        ClipRequest read = db.getClip("c1", true);
        assertEquals("image/png", read.image.mimeType);
        assertArrayEquals(png, read.image.data);
        assertEquals(4, read.image.width);
        assertEquals(5, read.image.height);
        assertEquals(0, db.getClip("c1", false).image.data.length);
        // Saving a clip read without its bytes keeps the file.
        db.saveClip(db.getClip("c1", false), "h", false, false);
        assertArrayEquals(png, db.getClip("c1", true).image.data);
        // A jpeg replaces the png.
        byte[] jpg = {9, 8};
        save(db, clip("c1", null, new EncodedImage("image/jpeg", jpg, 4, 5), 10));
        assertFalse(pngFile.exists());
        assertTrue(jpgFile.exists());
        assertArrayEquals(jpg, db.getClip("c1", true).image.data);
        // No image: both files go.
        save(db, clip("c1", "now text", null, 10));
        assertFalse(jpgFile.exists());
        assertNull(db.getClip("c1", true).image);
        assertEquals(3, number(db, "select rev from clips where id = 'c1'"));
    }

    @Test
    public void searchMatchesEveryWordLiterallyAndSkipsDeleted() throws Exception {
        save(db, clip("a", "foo bar", null, 1));
        save(db, clip("b", "bar baz", null, 2));
        save(db, clip("c", "50%_off", null, 3));
        save(db, clip("d", "50 xoff", null, 4));
        save(db, clip("e", "a\\b", null, 5));
        save(db, clip("f", "ab", null, 6));
        save(db, clip("g", "foo bar gone", null, 7));
        db.deleteClip("g", true);
        assertEquals(List.of("a"), ids(ClipDatabase.searchClips(db, " bar   foo ", 2)));
        assertEquals(List.of("c"), ids(ClipDatabase.searchClips(db, "50%_off", 2)));
        assertEquals(List.of("e"), ids(ClipDatabase.searchClips(db, "a\\b", 2)));
        assertEquals(List.of("f", "e", "d", "c", "b", "a"), ids(ClipDatabase.searchClips(db, "", 2)));
        // Mask 1: the query is ignored and only the latest clip comes back.
        assertEquals(List.of("f"), ids(ClipDatabase.searchClips(db, "foo", 1)));
    }

    @Test
    public void deleteClipSoftDeletesClipAndBoardItems() throws Exception {
        save(db, clip("x", null, new EncodedImage("image/png", new byte[]{1}, 1, 1), 1));
        save(db, clip("y", "y", null, 1));
        SQLiteDatabase w = db.getWritableDatabase();
        w.execSQL("insert into board_items (id, board, clip, rev, sent_rev) values ('i1', 'b', 'x', 1, 1)");
        w.execSQL("insert into board_items (id, board, clip, rev, sent_rev) values ('i2', 'b', 'y', 1, 1)");
        assertTrue(db.deleteClip("x", true));
        assertNull(db.getClip("x", true));
        assertEquals(1, number(db, "select deleted from clips where id = 'x' and image_type is null and hash = ''"));
        assertEquals(2, number(db, "select rev from clips where id = 'x'"));
        assertFalse(new File(db.imageDir, "x.png").exists());
        assertEquals(2, number(db, "select rev from board_items where id = 'i1' and deleted = 1"));
        // Without bumpRev nothing becomes unsent; a repeated delete leaves deleted items alone.
        assertTrue(db.deleteClip("y", false));
        assertEquals(1, number(db, "select rev from clips where id = 'y'"));
        assertEquals(1, number(db, "select rev from board_items where id = 'i2' and deleted = 1"));
        db.deleteClip("x", true);
        assertEquals(2, number(db, "select rev from board_items where id = 'i1'"));
        assertFalse(db.deleteClip("missing", true));
    }

    @Test
    public void getUnsentRowsListsRowsChangedSinceSent() throws Exception {
        save(db, clip("new", "n", null, 1));
        save(db, clip("sent", "s", null, 1));
        save(db, clip("gone", "g", null, 1));
        db.getWritableDatabase().execSQL("update clips set sent_rev = rev where id in ('sent', 'gone')");
        db.deleteClip("gone", true);
        List rows = db.getUnsentRows(BoardSync.Clips);
        assertEquals(2, rows.size());
        for (Object row : rows) {
            PendingRow pending = (PendingRow) row;
            assertEquals(pending.id.equals("gone"), pending.deleted);
            assertEquals(pending.id.equals("gone") ? 2 : 1, pending.revision);
        }
        assertTrue(db.getUnsentRows(BoardSync.Boards).isEmpty());
    }
}
