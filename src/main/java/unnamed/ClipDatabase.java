/*
 * Keeps clips, boards and board items in SQLite tables, and stores each clip's image as an id.png
 * or id.jpg file under imageDir. Rows are never removed: a deleted flag soft-deletes them. A rev
 * above sent_rev marks a row changed since it was last sent, and getUnsentRows reads exactly those
 * rows. Queries walk a cursor through CursorRowReader or SyncRowReader into a finished list and
 * close the cursor on both success and failure. readClip turns one clips row into a ClipRequest.
 * saveClip swaps in the image file and then upserts the row, keeping its revision fields.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/** SQLite storage for clips and boards; clip images are kept as files on disk. */
public final class ClipDatabase extends SQLiteOpenHelper {

    public static final int INITIAL_VALUE;

    /**
     * Directory for clip images; imageFiles builds an id's two candidate names, id.png then
     * id.jpg, inside it.
     */
    public File imageDir;

    public HashSet seenIds;

    public HashMap cache;

    static {
        INITIAL_VALUE = 0;
    }

    public ClipDatabase(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    /**
     * Builds the full current layout, including source_kind and sent_at, so onUpgrade's alter
     * statements never run on a database created here. Every table carries deleted, rev, sent_rev
     * and server_at for soft deletion and sync tracking.
     */
    @Override public final void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table clips (id text primary key, kind text not null, text text, html text, image_type text,\n" +
                        "            image_w integer, image_h integer, title text, created_at integer not null, last_used_at integer not null,\n" +
                        "            source_app text, source_device text, source_kind text, sent_at integer, hash text not null default '', deleted integer not null default 0,\n" +
                        "            rev integer not null default 0, sent_rev integer not null default 0, server_at text)");
        // clips_order matches the common filter on deleted combined with ordering by last_used_at.
        db.execSQL("create index clips_order on clips (deleted, last_used_at)");
        db.execSQL("create index clips_hash on clips (hash)");
        db.execSQL(
                "create table boards (id text primary key, name text not null default '', color text not null default '#8E8E93',\n" +
                        "            icon text, sort_key text not null default '', created_at integer not null default 0, deleted integer not null default 0,\n" +
                        "            rev integer not null default 0, sent_rev integer not null default 0, server_at text)");
        db.execSQL(
                "create table board_items (id text primary key, board text not null default '', clip text not null default '',\n" +
                        "            sort_key text not null default '', added_at integer not null default 0, deleted integer not null default 0,\n" +
                        "            rev integer not null default 0, sent_rev integer not null default 0, server_at text)");
        // board_items_clip lets deleteClip find a clip's board entries by clip id without scanning
        // the table.
        db.execSQL("create index board_items_clip on board_items (clip)");
        db.execSQL("create table meta (key text primary key, value text)");
    }

    /**
     * Steps are cumulative: a version 1 database gets source_kind and then sent_at, while a
     * version 2 database gets only sent_at.
     */
    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL("alter table clips add column source_kind text");
        }
        if (oldVersion < 3) {
            db.execSQL("alter table clips add column sent_at integer");
        }
    }

    /**
     * Searches clips whose text or title contain every word of the query.
     * Bit 0 of defaultsMask selects an empty query, bit 1 the default limit of 500.
     */
    public static List searchClips(ClipDatabase database, String query, int defaultsMask) throws IOException {
        // With an empty query no word conditions are built, so the result is simply the most
        // recently used non-deleted clips.
        if ((defaultsMask & 1) != 0) {
            query = "";
        }
        // Without bit 1 the limit is 1, so only the single most recently used match comes back.
        int limit = (defaultsMask & 2) != 0 ? 500 : 1;
        String trimmed = StringsKt.trim(query).toString();
        // Splits on runs of whitespace, e.g. "foo   bar" gives [foo, bar]; a string with no
        // whitespace, including an empty one, becomes a one-element list.
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(trimmed);
        Iterable parts;
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(trimmed.toString());
        } else {
            ArrayList split = new ArrayList<>(10);
            int start = 0;
            do {
                split.add(trimmed.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            split.add(trimmed.subSequence(start, trimmed.length()).toString());
            parts = split;
        }
        // Empty parts are dropped so they add no LIKE condition; an empty query thus ends with no
        // words.
        ArrayList words = new ArrayList<>();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                words.add(part);
            }
        }
        // Each word adds one condition that must match in text or title, and all are joined with
        // and, so a clip must contain every word. Two words give "deleted = 0 and (text like ?
        // ...) and (text like ? ...)".
        List conditions = CollectionsKt.listOf("deleted = 0");
        ArrayList wordConditions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
        int wordCount = words.size();
        int index = 0;
        while (index < wordCount) {
            index++;
            wordConditions.add("(text like ? escape '\\' or title like ? escape '\\')");
        }
        String where = CollectionUtils.joinToString(CollectionsKt.plus(conditions, wordConditions), " and ", null, null, null, 62);
        ArrayList args = new ArrayList<>();
        int argCount = words.size();
        int argIndex = 0;
        while (argIndex < argCount) {
            // Arguments are added in placeholder order, two per word, for text then title.
            // Backslash is escaped before % and _ so their new escapes aren't doubled: 50%_off
            // becomes %50\%\_off% and matches only literally.
            String[] wordArgs = new String[2];
            Object word = words.get(argIndex);
            argIndex++;
            // The same escaped LIKE pattern is bound for the text and the title column.
            wordArgs[1] = wordArgs[0] = StringConcat.concat("%", StringUtils.replace(StringUtils.replace(StringUtils.replace((String) word, "\\", "\\\\"), "%", "\\%"), "_", "\\_"), "%");
            CollectionUtils.addAll(args, ArraysKt.asList(wordArgs));
        }
        // Only the first 2000 characters of text are read, and html is returned as null, keeping
        // search rows small; getClip reads the full row.
        Cursor cursor = database.getReadableDatabase()
                .rawQuery("select id, kind, substr(text, 1, 2000) as text, null as html, image_type, image_w, image_h, title, created_at, last_used_at, source_app, source_device, source_kind, sent_at from clips where "
                + where + " order by last_used_at desc limit " + limit, (String[]) args.toArray(new String[0]));
        List result;
        try {
            // The reader gets its cursor and database before the fence, so the sequence built from
            // it sees both fields set. The whole sequence is drained into a list while the cursor
            // is still open.
            CursorRowReader reader = new CursorRowReader(0);
            reader.cursor = cursor;
            reader.database = database;
            VarHandle.storeStoreFence();
            result = SequencesKt.toList(SequencesKt.generateSequence(reader));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(cursor, error);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return result;
    }

    /**
     * Looks the column up by name, throwing when the cursor lacks it, and returns null for SQL
     * NULL rather than reading a value.
     */
    public static String getNullableString(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        if (cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    public final List getBoards() throws IOException {
        // Ties on sort_key are broken by id, so boards with equal keys keep a stable order.
        Cursor cursor = getReadableDatabase().rawQuery("select * from boards where deleted = 0 order by sort_key, id", null);
        List boards;
        try {
            CursorRowReader reader = new CursorRowReader(1);
            reader.cursor = cursor;
            reader.database = this;
            VarHandle.storeStoreFence();
            boards = SequencesKt.toList(SequencesKt.generateSequence(reader));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(cursor, error);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return boards;
    }

    public final ClipRequest getClip(
            String id,
            boolean withImage) {
        try {
            // A null id fails here with NullPointerException before any query runs.
            id.getClass();
            Cursor cursor = getReadableDatabase().rawQuery("select * from clips where id = ? and deleted = 0", new String[]{id});
            ClipRequest clipItem;
            try {
                // id is the primary key, so at most one row exists; no row, or a soft-deleted one,
                // yields null.
                clipItem = cursor.moveToFirst() ? readClip(cursor, withImage) : null;
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(cursor, error);
                }
            }
            cursor.close();
            return clipItem;
        } catch (Throwable error) {
            // Checked exceptions, such as IOException from reading the image file, leave through
            // sneakyThrow without a throws clause.
            throw sneakyThrow(error);
        }
    }

    /**
     * Reads the cursor's current row, so the caller must have positioned it on a row containing
     * every clips column used below. imageData is non-null exactly when image_type is set. The
     * image bytes are loaded only with withImage and an existing file; otherwise the array is
     * empty.
     */
    public final ClipRequest readClip(Cursor cursor, boolean withImage) {
        try {
            String id = getNullableString(cursor, "id");
            // id must be present because both the image file names and the ClipRequest depend on it.
            id.getClass();
            String imageType = getNullableString(cursor, "image_type");
            EncodedImage imageData = null;

            if (imageType != null) {
                File imageFile;
                byte[] data;
                // findImageFile checks the png name before the jpg name, so a png wins when both
                // exist.
                if (withImage && (imageFile = findImageFile(id)) != null) {
                    FileInputStream fileInputStream = new FileInputStream(imageFile);
                    try {
                        long length = imageFile.length();
                        // A single byte array cannot hold more than Integer.MAX_VALUE bytes, so
                        // larger files are rejected before allocating.
                        if (length > Integer.MAX_VALUE) {
                            throw new OutOfMemoryError("File " + imageFile + " is too big (" + length + " bytes) to fit in memory.");
                        }
                        int expectedSize = (int) length;
                        data = new byte[expectedSize];
                        int offset = 0;
                        int remaining = expectedSize;
                        // read may return fewer bytes than asked, so the loop continues until the
                        // expected length is filled or the stream ends.
                        while (remaining > 0) {
                            int read = fileInputStream.read(data, offset, remaining);
                            if (read < 0) {
                                break;
                            }
                            remaining -= read;
                            offset += read;
                        }
                        // The file shrank after its length was taken, so only the bytes actually
                        // read are kept: 100 expected but 60 read gives a 60-byte array.
                        if (remaining > 0) {
                            data = Arrays.copyOf(data, offset);
                        } else {
                            // The file grew since its length was taken: read the rest as well.
                            int nextByte = fileInputStream.read();
                            // One probe byte shows whether more data follows. The rest is copied
                            // in 8192-byte chunks into a buffer sized for the probe byte plus one
                            // chunk.
                            if (nextByte != -1) {
                                ByteBuffer byteBuffer = new ByteBuffer(8193);
                                byteBuffer.write(nextByte);
                                ByteStreamsKt.copyTo(fileInputStream, byteBuffer, 8192);
                                int size = byteBuffer.size() + expectedSize;
                                // A negative total means the combined int length overflowed, e.g.
                                // expectedSize near Integer.MAX_VALUE plus a few extra bytes.
                                if (size < 0) {
                                    throw new OutOfMemoryError("File " + imageFile + " is too big to fit in memory.");
                                }
                                byte[] extra = byteBuffer.getBuffer();
                                data = Arrays.copyOf(data, size);
                                // The extra bytes go after the first expectedSize bytes, so data
                                // holds the whole file in read order.
                                System.arraycopy(extra, 0, data, expectedSize, byteBuffer.size());
                            }
                        }
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(fileInputStream, error);
                        }
                    }
                    // This closes the stream on the success path; the error path closes it in the
                    // finally above.
                    fileInputStream.close();
                } else {
                    data = new byte[0];
                }
                imageData = new EncodedImage(imageType, data, cursor.getInt(cursor.getColumnIndexOrThrow("image_w")), cursor.getInt(cursor.getColumnIndexOrThrow("image_h")));
            }
            ClipKindParser clipKindParser = ClipKind.PARSER;
            String kindKey = getNullableString(cursor, "kind");
            // kind is declared not null, so a null here fails rather than being parsed.
            kindKey.getClass();
            clipKindParser.getClass();
            ClipKind parsedKind = ClipKindParser.parse(kindKey);
            // When the parser returns null for the stored key, the clip is loaded as ClipKind.Text
            // instead of failing.
            ClipKind clipKind = parsedKind == null ? ClipKind.Text : parsedKind;
            String text = getNullableString(cursor, "text");
            String html = getNullableString(cursor, "html");
            String title = getNullableString(cursor, "title");
            long createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"));
            long lastUsedAt = cursor.getLong(cursor.getColumnIndexOrThrow("last_used_at"));
            String sourceApp = getNullableString(cursor, "source_app");
            String sourceDevice = getNullableString(cursor, "source_device");
            String sourceKind = getNullableString(cursor, "source_kind");
            // sent_at is checked for NULL, so an unset value stays null rather than being read as
            // a number.
            int sentAtIndex = cursor.getColumnIndexOrThrow("sent_at");
            return new ClipRequest(id, clipKind, text, html, imageData, title, createdAt, lastUsedAt, sourceApp, sourceDevice, sourceKind, cursor.isNull(sentAtIndex) ? null : Long.valueOf(cursor.getLong(sentAtIndex)));
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final List imageFiles(String id) {
        // Both possible image paths are listed, png first. saveClip and deleteClip use the list to
        // remove every variant, and findImageFile uses it to pick the one present.
        return ArraysKt.asList(new File[]{new File(this.imageDir, id + ".png"), new File(this.imageDir, id + ".jpg")});
    }

    /**
     * Returns the first candidate that exists on disk, or null when neither file exists.
     */
    public final File findImageFile(String id) {
        id.getClass();
        Iterator it = imageFiles(id).iterator();
        while (it.hasNext()) {
            Object file = it.next();
            if (((File) file).exists()) {
                return (File) file;
            }
        }
        return null;
    }

    /**
     * Copies the stored rev, sent_rev and server_at of an existing row into values, so saveClip's
     * replacing insert keeps them instead of resetting them to defaults. For a new id nothing is
     * added, and the table defaults of 0, 0 and null apply.
     */
    public final void putRevisionFields(ContentValues values, String table, String id) throws IOException {
        Cursor cursor = getWritableDatabase().rawQuery(StringConcat.concat("select rev, sent_rev, server_at from ", table, " where id = ?"), new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                values.put("rev", Long.valueOf(cursor.getLong(0)));
                values.put("sent_rev", Long.valueOf(cursor.getLong(1)));
                values.put("server_at", cursor.getString(2));
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(cursor, error);
            }
        }
        cursor.close();
    }

    public final List getUnsentRows(BoardSync syncTable) throws IOException {
        syncTable.getClass();
        // A row counts as unsent once its rev has moved past sent_rev, whether it was edited or
        // soft-deleted; each result carries the deleted flag.
        Cursor cursor = getReadableDatabase().rawQuery("select id, rev, deleted from " + syncTable.tableName + " where rev > sent_rev", null);
        List rows;
        try {
            SyncRowReader reader = new SyncRowReader(0);
            reader.cursor = cursor;
            VarHandle.storeStoreFence();
            rows = SequencesKt.toList(SequencesKt.generateSequence(reader));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(cursor, error);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return rows;
    }

    /**
     * Commits only when block.invoke() returns normally. If it throws, endTransaction runs without
     * the success mark, every write inside the block rolls back, and the exception propagates.
     */
    public final Object runInTransaction(Function0 block) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            Object result = block.invoke();
            writableDatabase.setTransactionSuccessful();
            return result;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Soft-deletes the clip: the row and id stay, with deleted set, content columns cleared and
     * hash emptied. Only with bumpRev does rev rise, which makes getUnsentRows report the
     * deletion. Returns whether a clips row was updated.
     */
    public final boolean deleteClip(String id, boolean bumpRev) {
        String revUpdate = bumpRev ? ", rev = rev + 1" : "";
        getWritableDatabase().execSQL(StringConcat.concat("update clips set deleted = 1, text = null, html = null, image_type = null, title = null,\n            source_app = null, source_device = null, source_kind = null, sent_at = null, hash = ''", revUpdate, " where id = ?"), new String[]{id});
        Iterator it = imageFiles(id).iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
        // changes() must be read before the board_items update, which would otherwise replace the
        // count; the file deletions in between run no SQL. The clips update has no deleted filter,
        // so any existing id counts, even an already deleted one.
        long changes = DatabaseUtils.longForQuery(getWritableDatabase(), "select changes()", null);
        // Entries already deleted are excluded, so their rev isn't raised a second time.
        getWritableDatabase().execSQL(StringConcat.concat("update board_items set deleted = 1", revUpdate, " where clip = ? and deleted = 0"), new String[]{id});
        return changes > 0;
    }

    /** Writes the image to a temporary file first, then swaps it in place of older images of the clip. */
    public final void saveClip(
            ClipRequest clip,
            String hash,
            boolean bumpRev,
            boolean removeBoardItems) throws IOException {

        EncodedImage imageData = clip.image;
        String id = clip.id;
        // The image file is written only when there are bytes and removeBoardItems is false. An
        // empty array, as readClip produces without withImage, leaves any existing file untouched.
        if (imageData != null && imageData.data.length != 0 && !removeBoardItems) {
            // image/jpeg gives .jpg and any other type gives .png, matching the two names
            // imageFiles lists.
            File file = new File(this.imageDir, id + (imageData.mimeType.equals("image/jpeg") ? ".jpg" : ".png"));
            // Bytes go to a .new file first, so a failed write leaves the current image in place.
            File newFile = new File(file.getPath() + ".new");
            FileOutputStream fileOutputStream = new FileOutputStream(newFile);
            try {
                fileOutputStream.write(imageData.data);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, error);
                }
            }
            fileOutputStream.close();
            // Every other candidate, e.g. an old id.png when saving a jpeg, is deleted so
            // findImageFile can't return the outdated variant.
            Iterable candidates = imageFiles(id);
            ArrayList staleFiles = new ArrayList();
            for (Object candidate : candidates) {
                if (!Intrinsics.areEqual(candidate, file)) {
                    staleFiles.add(candidate);
                }
            }
            int size = staleFiles.size();
            int index = 0;
            while (index < size) {
                Object stale = staleFiles.get(index);
                index++;
                ((File) stale).delete();
            }
            // If renaming over the target fails, the target is deleted and the rename is tried
            // once more.
            if (!newFile.renameTo(file)) {
                file.delete();
                newFile.renameTo(file);
            }
        }
        // The row is rebuilt in full, and deleted is reset to 0, so saving a soft-deleted id
        // revives it.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("kind", clip.kind.key);
        contentValues.put("text", clip.text);
        contentValues.put("html", clip.html);

        contentValues.put("image_type", imageData != null ? imageData.mimeType : null);
        contentValues.put("image_w", imageData != null ? Integer.valueOf(imageData.width) : null);
        contentValues.put("image_h", imageData != null ? Integer.valueOf(imageData.height) : null);
        contentValues.put("title", clip.title);
        contentValues.put("created_at", Long.valueOf(clip.createdAt));
        contentValues.put("last_used_at", Long.valueOf(clip.lastUsedAt));
        contentValues.put("source_app", clip.sourceApp);
        contentValues.put("source_device", clip.sourceDevice);
        contentValues.put("source_kind", clip.sourceKind);
        contentValues.put("sent_at", clip.sentAt);
        contentValues.put("hash", hash);
        contentValues.put("deleted", Integer.valueOf(0));

        // Carries the stored revision fields over; without this the replace below would reset them
        // to defaults.
        putRevisionFields(contentValues, "clips", id);
        // rev becomes the stored value plus one, or 1 for a new row, e.g. 4 becomes 5. A row whose
        // sent_rev had caught up is thereby listed by getUnsentRows again.
        if (bumpRev) {
            Long storedRev = contentValues.getAsLong("rev");
            contentValues.put("rev", Long.valueOf((storedRev != null ? storedRev.longValue() : 0L) + 1));
        }
        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row with this id
        // is replaced by these values.
        getWritableDatabase().insertWithOnConflict("clips", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        // A clip saved without imageData loses any image file left from an earlier save.
        if (imageData == null) {
            Iterator iterator = imageFiles(id).iterator();

            while (iterator.hasNext()) {
                ((File) iterator.next()).delete();
            }
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter lets the checked exception pass as unchecked. Callers
        // write throw sneakyThrow(error) so the compiler treats the call as never returning.
        throw (T) thrown;
    }
}
