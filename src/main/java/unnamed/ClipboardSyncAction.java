/*
 * Applies one incoming sync change to a board, clip or board-item row in ClipDatabase, picked by
 * syncType and identified by itemId. The id is lowercased, and the row's rev is compared with its
 * sent_rev first. Only when no unsent local revision exists is anything written. A delete
 * soft-deletes the row, or hands clips to deleteClip. Otherwise the JSON payload is parsed into a
 * Board, ClipRequest or BoardItem and upserted with revision columns from putRevisionFields. Clip
 * upserts also fold live clips sharing a content hash into one id, and the Boolean result tells
 * whether anything was written.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import kotlin.Result.Failure;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

// Applies a synced change to the local database unless the local row has unsent revisions.
public final class ClipboardSyncAction implements Function0 {
    /**
     * All five fields must be set before invoke. itemId must be non-null, because it is lowercased
     * first.
     */
    public String itemId;
    public ClipDatabase database;
    /**
     * syncType supplies the table name, and its ordinal picks the branch: 0 parses a board, 1 a
     * clip and 2 a board item.
     */
    public BoardSync syncType;
    public String payloadJson;
    public boolean isDeleted;

    @Override
    public final Object invoke() {
        try {
            String[] idArgs = new String[1];
            String itemId = this.itemId;
            ClipDatabase clipDatabase = this.database;
            BoardSync boardSync = this.syncType;
            String payloadJson = this.payloadJson;
            boolean deleted = this.isDeleted;
            boolean changed = false;
            // This one Integer 0 is written into every deleted column below, marking the upserted
            // rows as live.
            Integer notDeleted = 0;
            // Locale.ROOT keeps lowercasing the same on every device locale, so the id matches
            // rows whatever the user's language.
            String id = itemId.toLowerCase(Locale.ROOT);
            idArgs[0] = id;
            Cursor revCursor = clipDatabase.getWritableDatabase()
                    .rawQuery(StringConcat.concat("select rev > sent_rev from ", boardSync.tableName, " where id = ?"), idArgs);
            boolean hasUnsentChanges;
            try {
                hasUnsentChanges = revCursor.moveToFirst() && revCursor.getInt(0) == 1;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(revCursor, e);
                }
            }
            revCursor.close();
            // Pending local edits win: the remote change is dropped and the result is false.
            if (!hasUnsentChanges) {
                JSONObject payload;
                if (payloadJson != null) {
                    Object parsedJson;
                    try {
                        parsedJson = new JSONObject(payloadJson);
                    } catch (Throwable e) {
                        parsedJson = ResultKt.createFailure(e);
                    }
                    // Parse errors become a failure value and then null, so malformed JSON behaves
                    // like a missing payload.
                    payload = (JSONObject) (parsedJson instanceof Failure ? null : parsedJson);
                } else {
                    payload = null;
                }
                // A deletion takes priority over any payload. A non-deleted change with no usable
                // payload writes nothing and returns false.
                if (deleted || payload == null) {
                    if (deleted) {
                        switch (BoardSyncSwitchMap.$SwitchMap$unnamed$BoardSync[boardSync.ordinal()]) {
                            case 1:
                                // The switch-map case 1 hands the delete to deleteClip and uses
                                // its return value. Every other type is soft-deleted by setting
                                // deleted to 1.
                                changed = clipDatabase.deleteClip(id, false);
                                break;
                            default:
                                SQLiteDatabase writableDatabase = clipDatabase.getWritableDatabase();
                                String tableName = boardSync.tableName;
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("deleted", Integer.valueOf(1));
                                // The deleted = 0 condition makes a repeated delete match no rows,
                                // so an already deleted row leaves changed false.
                                if (writableDatabase.update(tableName, contentValues, "id = ? and deleted = 0", new String[]{id}) > 0) {
                                    changed = true;
                                }
                                break;
                        }
                    }
                } else {
                    int ordinal = boardSync.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // An ordinal outside 0 to 2 is reported through
                                // Unreachable.fail, and null is returned instead of a Boolean.
                                Unreachable.fail();
                                return null;
                            }
                            Object parsedItem;
                            try {
                                // The board and clip ids are lowercased the same way as itemId. A
                                // missing field or an unparsable addedAt fails the whole parse,
                                // and nothing is written.
                                String board = payload.getString("board");
                                Locale locale = Locale.ROOT;
                                String boardId = board.toLowerCase(locale);
                                String clip = payload.getString("clip");
                                String clipId = clip.toLowerCase(locale);
                                String sortKey = payload.getString("sortKey");
                                String addedAt = payload.getString("addedAt");
                                long addedAtMillis = Instant.parse(addedAt).toEpochMilli();
                                parsedItem = new BoardItem(boardId, clipId, sortKey, addedAtMillis);
                            } catch (Throwable e) {
                                parsedItem = ResultKt.createFailure(e);
                            }
                            BoardItem boardItem = (BoardItem) (parsedItem instanceof Failure ? null : parsedItem);
                            if (boardItem != null) {
                                SQLiteDatabase writableDatabase = clipDatabase.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("id", id);
                                contentValues.put("board", boardItem.board);
                                contentValues.put("clip", boardItem.clip);
                                contentValues.put("sort_key", boardItem.sortKey);
                                contentValues.put("added_at", Long.valueOf(boardItem.addedAt));
                                contentValues.put("deleted", notDeleted);
                                // The revision columns for this table and id are added before the
                                // write, so the stored rev is whatever putRevisionFields sets.
                                clipDatabase.putRevisionFields(contentValues, "board_items", id);
                                // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row
                                // with the same key is replaced as a whole. The other upserts in
                                // this method use the same mode.
                                writableDatabase.insertWithOnConflict("board_items", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                                changed = true;
                            }
                        } else {
                            ClipRequest clipRequest;
                            parse: {
                                Object parsedClip;
                                try {
                                    String kindName = payload.getString("kind");
                                    // An unknown kind name yields null, and the clip is skipped.
                                    ClipKind kind = ClipKindParser.parse(kindName);
                                    if (kind == null) {
                                        clipRequest = null;
                                        break parse;
                                    }
                                    JSONObject imageJson = payload.optJSONObject("image");
                                    EncodedImage encodedImage;
                                    if (imageJson != null) {
                                        String type = imageJson.getString("type");
                                        // Image data must be standard Base64; a bad encoding
                                        // throws and fails the whole clip parse. A missing width
                                        // or height becomes 0 through optInt.
                                        byte[] data = Base64.getDecoder().decode(imageJson.getString("data"));
                                        int width = imageJson.optInt("width");
                                        int height = imageJson.optInt("height");
                                        encodedImage = new EncodedImage(type, data, width, height);
                                    } else {
                                        encodedImage = null;
                                    }
                                    ClipKind clipKind = ClipKind.Image;
                                    // An Image clip needs an image object and any other kind needs
                                    // a text key. Otherwise no clip is written.
                                    if (kind == clipKind && encodedImage == null || kind != clipKind && !payload.has("text")) {
                                        clipRequest = null;
                                        break parse;
                                    }
                                    JSONObject source = payload.optJSONObject("source");
                                    // itemId was already lowercased with the same locale, so this
                                    // leaves the value unchanged.
                                    String clipId = id.toLowerCase(Locale.ROOT);
                                    String text = JsonFields.optString("text", payload);
                                    String html = JsonFields.optString("html", payload);
                                    String title = JsonFields.optString("title", payload);
                                    String createdAt = payload.getString("createdAt");
                                    long createdAtMillis = Instant.parse(createdAt).toEpochMilli();
                                    String lastUsedAt = payload.getString("lastUsedAt");
                                    long lastUsedAtMillis = Instant.parse(lastUsedAt).toEpochMilli();
                                    String app = source != null ? JsonFields.optString("app", source) : null;
                                    String device = source != null ? JsonFields.optString("device", source) : null;
                                    String sourceKind = source != null ? JsonFields.optString("kind", source) : null;
                                    // sentAt is optional and parsed on its own, so a bad value
                                    // becomes null instead of failing the clip. createdAt and
                                    // lastUsedAt are required, and a bad value there fails it.
                                    String sentAtText = JsonFields.optString("sentAt", payload);
                                    Long sentAtMillis;
                                    if (sentAtText != null) {
                                        Object parsedSentAt;
                                        try {
                                            parsedSentAt = Instant.parse(sentAtText).toEpochMilli();
                                        } catch (Throwable e) {
                                            parsedSentAt = ResultKt.createFailure(e);
                                        }
                                        sentAtMillis = (Long) (parsedSentAt instanceof Failure ? null : parsedSentAt);
                                    } else {
                                        sentAtMillis = null;
                                    }
                                    parsedClip = new ClipRequest(clipId, kind, text, html, encodedImage, title, createdAtMillis, lastUsedAtMillis,
                                            app, device, sourceKind, sentAtMillis);
                                } catch (Throwable e) {
                                    parsedClip = ResultKt.createFailure(e);
                                }
                                clipRequest = (ClipRequest) (parsedClip instanceof Failure ? null : parsedClip);
                            }
                            if (clipRequest != null) {
                                // The incoming content hash drives both the unchanged check and
                                // the search for duplicates below.
                                String hash = clipRequest.hash();
                                Cursor existingCursor = clipDatabase.getWritableDatabase()
                                        .rawQuery("select last_used_at, hash from clips where id = ? and deleted = 0",
                                        new String[]{id});
                                PairState storedRow;
                                try {
                                    if (existingCursor.moveToFirst()) {
                                        Long storedLastUsed = existingCursor.getLong(0);
                                        String storedHash = existingCursor.getString(1);
                                        storedRow = new PairState(storedLastUsed, storedHash);
                                    } else {
                                        storedRow = new PairState(null, null);
                                    }
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(existingCursor, e);
                                    }
                                }
                                existingCursor.close();
                                Long storedLastUsedAt = (Long) storedRow.first;
                                // unchanged holds only when the stored hash equals the new one and
                                // getClip still returns the clip.
                                boolean unchanged = Intrinsics.areEqual(storedRow.second, hash) && clipDatabase.getClip(id, false) != null;
                                // lastUsedAt is raised to the larger of the incoming and stored
                                // values, so a sync never moves it backwards. For example,
                                // incoming 100 with stored 250 saves 250, and with no stored row
                                // it saves 100 (the max with 0).
                                clipDatabase.saveClip(ClipRequest.copy(clipRequest, Math.max(clipRequest.lastUsedAt, storedLastUsedAt != null ? storedLastUsedAt.longValue() : 0L), null, 3967), hash, false,
                                        unchanged);
                                // The id joins seenIds when the row is new or the incoming use
                                // time is strictly later. Access to the set synchronizes on the
                                // set itself.
                                if (storedLastUsedAt == null || clipRequest.lastUsedAt > storedLastUsedAt) {
                                    synchronized (clipDatabase.seenIds) {
                                        clipDatabase.seenIds.add(id);
                                    }
                                }
                                Long sentAt = clipRequest.sentAt;
                                // sentAt is recorded per id only when the clip's source kind is
                                // not android. Cache writes synchronize on the cache.
                                if (sentAt != null && !Intrinsics.areEqual(clipRequest.sourceKind, "android")) {
                                    synchronized (clipDatabase.cache) {
                                        clipDatabase.cache.put(id, sentAt);
                                    }
                                }
                                Cursor duplicatesCursor = clipDatabase.getWritableDatabase()
                                        .rawQuery("select id from clips where hash = ? and deleted = 0 order by id",
                                        new String[]{hash});
                                List duplicateIds;
                                try {
                                    IdRowReader idReader = new IdRowReader(1);
                                    idReader.cursor = duplicatesCursor;
                                    // The fence publishes the reader with its cursor set before
                                    // the sequence starts pulling rows from it.
                                    VarHandle.storeStoreFence();
                                    duplicateIds = SequencesKt.toList(SequencesKt.generateSequence(idReader));
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(duplicatesCursor, e);
                                    }
                                }
                                // With a null error, closeFinally closes the cursor normally after
                                // a successful read.
                                CloseableKt.closeFinally(duplicatesCursor, null);
                                // Merge every duplicate of the same content into the first clip id.
                                if (duplicateIds.size() >= 2) {
                                    String keptId = (String) CollectionsKt.first(duplicateIds);
                                    Iterator iterator = CollectionUtils.drop(1, duplicateIds).iterator();
                                    while (iterator.hasNext()) {
                                        String[] clipArgs = new String[1];
                                        String[] mergeArgs = new String[2];
                                        String duplicateId = (String) iterator.next();
                                        mergeArgs[0] = duplicateId;
                                        mergeArgs[1] = keptId;
                                        SQLiteDatabase writableDatabase = clipDatabase.getWritableDatabase();
                                        clipArgs[0] = duplicateId;
                                        // Carries the duplicate's later last_used_at over to the
                                        // kept clip. For example, kept 100 with duplicate 300
                                        // becomes 300, while duplicate 50 leaves 100.
                                        writableDatabase.execSQL("update clips set last_used_at = max(last_used_at, (select last_used_at from clips where id = ?)) where id = ?",
                                                mergeArgs);
                                        // The duplicate's live board memberships are read before
                                        // it is deleted, then rewritten below to point at the kept
                                        // id.
                                        Cursor boardCursor = clipDatabase.getWritableDatabase()
                                                .rawQuery("select board, sort_key, added_at from board_items where clip = ? and deleted = 0",
                                                clipArgs);
                                        List boardItems;
                                        try {
                                            // The reader builds a BoardItem per row, with keptId
                                            // supplied as the clip.
                                            BoardRowReader rowReader = new BoardRowReader(8);
                                            rowReader.cursor = boardCursor;
                                            rowReader.clipId = keptId;
                                            VarHandle.storeStoreFence();
                                            boardItems = SequencesKt.toList(SequencesKt.generateSequence(rowReader));
                                        } catch (Throwable e) {
                                            try {
                                                throw e;
                                            } finally {
                                                CloseableKt.closeFinally(boardCursor, e);
                                            }
                                        }
                                        CloseableKt.closeFinally(boardCursor, null);
                                        // The true flag differs from the plain delete branch
                                        // above. Memberships already read stay in boardItems for
                                        // re-insertion.
                                        clipDatabase.deleteClip(duplicateId, true);
                                        for (BoardItem item : (List<BoardItem>) boardItems) {
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("id", item.id());
                                            contentValues.put("board", item.board);
                                            contentValues.put("clip", keptId);
                                            contentValues.put("sort_key", item.sortKey);
                                            contentValues.put("added_at", Long.valueOf(item.addedAt));
                                            contentValues.put("deleted", notDeleted);
                                            clipDatabase.putRevisionFields(contentValues, "board_items", item.id());
                                            Long storedRev = contentValues.getAsLong("rev");
                                            // rev is bumped one past whatever putRevisionFields
                                            // set, with a missing value counting as 0. For
                                            // example, rev 4 becomes 5, so the re-pointed
                                            // membership carries a newer revision.
                                            contentValues.put("rev",
                                                    Long.valueOf((storedRev != null ? storedRev.longValue() : 0L) + 1L));
                                            clipDatabase.getWritableDatabase().insertWithOnConflict("board_items", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                                        }
                                    }
                                }
                                // Any clip that parsed counts as a change, even when its hash
                                // matched the stored one.
                                changed = true;
                            }
                        }
                    } else {
                        Object parsedBoard;
                        try {
                            // The board id comes from itemId, not from the payload. name, color,
                            // sortKey and createdAt are required, and icon is optional.
                            String boardId = id.toLowerCase(Locale.ROOT);
                            String name = payload.getString("name");
                            String color = payload.getString("color");
                            String icon = JsonFields.optString("icon", payload);
                            String sortKey = payload.getString("sortKey");
                            String createdAt = payload.getString("createdAt");
                            long createdAtMillis = Instant.parse(createdAt).toEpochMilli();
                            parsedBoard = new Board(boardId, name, color, icon, sortKey, createdAtMillis);
                        } catch (Throwable e) {
                            parsedBoard = ResultKt.createFailure(e);
                        }
                        Board board = (Board) (parsedBoard instanceof Failure ? null : parsedBoard);
                        if (board != null) {
                            SQLiteDatabase writableDatabase = clipDatabase.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("id", board.id);
                            contentValues.put("name", board.name);
                            contentValues.put("color", board.color);
                            contentValues.put("icon", board.icon);
                            contentValues.put("sort_key", board.sortKey);
                            contentValues.put("created_at", Long.valueOf(board.createdAt));
                            contentValues.put("deleted", notDeleted);
                            // The revision columns are keyed by the lowercased itemId, which is
                            // also the board's id here.
                            clipDatabase.putRevisionFields(contentValues, "boards", id);
                            writableDatabase.insertWithOnConflict("boards", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                            changed = true;
                        }
                    }
                }
            }
            // The result is false when local edits blocked the change, the payload did not parse
            // or a delete matched nothing.
            return Boolean.valueOf(changed);
        } catch (Throwable thrown) {
            // Any throwable from the database, JSON or date calls leaves the method as is, checked
            // or not, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable itself is thrown and no
        // value is ever returned.
        throw (T) thrown;
    }
}
