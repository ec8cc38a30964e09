/*
 * Synchronises a local SQLite clip database with a REST backend in both directions, and also
 * handles key checks, direct sends and push-token registration against that backend. request is
 * the single HTTP path: it adds auth and profile headers, retries once on 401, and turns failures
 * into ServerException codes such as offline, server, closed and too_many. getJsonArray and
 * checkWrite build on request, and isClosed is consulted whenever a 403 or a short result needs
 * explaining. pullChanges pages server rows by (updated_at, id), fetches the changed ones in
 * chunks and applies them in transactions, saving its progress in the meta table. pushPending and
 * queueRows encrypt unsent rows into size-limited batches for sendBatch, which records
 * acknowledgements or bisects rejected batches; the shared skipped set keeps unsendable rows out
 * of later passes until pair clears it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.compose.runtime.MutableState;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class SyncEngine {
   public long timestamp;
   /**
    * Each Object field is cast at its point of use to the type that method needs; the sync methods
    * read this one as the ClipDatabase.
    */
   public Object database;
   /**
    * The sync methods cast this to SessionManager, which supplies the bearer token used by
    * request.
    */
   public Object session;
   /**
    * request casts this to Notifier and sends every HTTP call through it.
    */
   public Object client;
   public Object shape;
   /**
    * The sync methods treat this as a HashSet of keyOf strings, one per row revision held back
    * from upload; queueRows and sendBatch add to it, pushPending filters with it, and pair clears
    * it.
    */
   public Object skipped;
   public Object dirty;
   /** KeyHolder: where a pass gets the current key. */
   public Object state;
   /** Id of the key the server last confirmed; timestamp is when. */
   public String verifiedKeyId;
   /** The manager this client serves, for the tasks it hands on to. */
   public ClipSyncManager manager;

   /**
    * URLEncoder turns spaces into '+' and already escapes a literal '+' as %2B, so this replace
    * only changes spaces, giving %20, which the server's query parser cannot read as a plus sign;
    * an offset such as +02:00 in a timestamp therefore survives as %2B02%3A00.
    */
   public static final String encodeQuery(String value) throws UnsupportedEncodingException {
      String encoded = URLEncoder.encode(value, "UTF-8");
      return StringUtils.replace(encoded, "+", "%20");
   }

   /**
    * The key includes the revision, so a row skipped at revision 3 ("clips/abc/3" for row abc) is
    * offered again once a local edit raises its revision to 4.
    */
   public static String keyOf(BoardSync boardSync, PendingRow row) {
      return boardSync.tableName + "/" + row.id + "/" + row.revision;
   }

   /**
    * Each set bit in mask means the matching argument is ignored and the holder's current value is
    * kept: bit 1 for variant, bit 2 for style and bit 8 for shape. For example, with mask 3 only
    * the passed shape is used. The tint always comes from the holder. dirty is set to true only
    * when some stored value actually changes.
    */
   public static void updateState(SyncEngine holder, Variant variant, Style style, Shape shape, int mask) {
      if ((mask & 1) != 0) {
         variant = (Variant) holder.database;
      }

      if ((mask & 2) != 0) {
         style = (Style) holder.session;
      }

      Tint tint = (Tint) holder.client;
      if ((mask & 8) != 0) {
         shape = (Shape) holder.shape;
      }

      Object extra = holder.skipped;
      Variant current = (Variant) holder.database;
      MutableState dirty = (MutableState) holder.dirty;
      // Variant is compared by identity, the other three by equals; if all four match, the stored
      // values are left untouched.
      if (variant == current && Intrinsics.areEqual(style, (Style) holder.session) && Intrinsics.areEqual(tint, (Tint) holder.client) && Intrinsics.areEqual(shape, (Shape) holder.shape)) {
         if (!Intrinsics.areEqual(extra, holder.skipped)) {
            holder.skipped = extra;
            dirty.setValue(Boolean.TRUE);
         }
         return;
      }

      // All four values are replaced together and a single dirty flag signals the change,
      // whichever one differed.
      holder.database = variant;
      holder.session = style;
      holder.client = tint;
      holder.shape = shape;
      dirty.setValue(Boolean.TRUE);
   }

   /**
    * Asks a server-side function, under a separate profile, whether the sync feature is allowed.
    * It returns true only for a 200 reply whose trimmed body is exactly false; any other status or
    * body counts as not closed. Callers use it to tell a withdrawn entitlement apart from an
    * ordinary server error.
    */
   public final boolean isClosed() {
      try {
         // Kotlin's Map.plus lets the right-hand map win, so the profile headers given here
         // replace the defaults that request adds.
         PairState result = this.request("POST", "rest/v1/rpc/can", MapUtils.mapOf(new PairState[]{new PairState("Content-Profile", "kvp"), new PairState("Accept-Profile", "kvp")}), (new JSONObject()).put("feature", "cliplark.sync").toString());
         int code = ((Number) result.first).intValue();
         String body = (String) result.second;
         return code == 200 && Intrinsics.areEqual(StringsKt.trim(body).toString(), "false");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the pair (status code, body) for any status except 401; no other status is treated as
    * an error here, so each caller decides. An IOException from the transport becomes
    * ServerException "offline" at once, with no retry.
    */
   public final PairState request(String method, String path, Map extraHeaders, String body) {
      try {
         SessionManager session = (SessionManager) this.session;
         String token = session.getToken(false);

         // At most two sends: the first uses the cached token, and the second runs only after a
         // 401 and uses a forcibly refreshed token. A second 401 ends the loop and falls through
         // to the "server" error.
         for (int attempt = 0; attempt < 2; ++attempt) {
            PairState result;
            try {
               Notifier client = (Notifier) this.client;
               result = client.send(method, path, MapsKt.plus(MapUtils.mapOf(new PairState[]{new PairState("apikey", "sb_publishable_PLACEHOLDER"), new PairState("Authorization", "Bearer " + token), new PairState("Content-Type", "application/json"), new PairState("Accept-Profile", "cliplark")}), extraHeaders), body);
            } catch (IOException e) {
               ServerException error = new ServerException("offline");
               error.code = "offline";
               throw error;
            }

            if (((Number) result.first).intValue() != 401) {
               return result;
            }

            // Retry once with a refreshed token after an unauthorized response.
            if (attempt == 0) {
               token = session.getToken(true);
            }
         }

         ServerException error = new ServerException("server");
         error.code = "server";
         throw error;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The lookup always targets one fixed row id in the keys table. None means there is no live
    * row. Same means the row names this key's id and its check object decrypts to the expected
    * marker string. Other covers everything else, including a null syncKey, a row without data, a
    * different key id, or a check that decrypts to a different string.
    */
   public final KeyStatus fetchKeyStatus(AesGcmCipher syncKey) throws JSONException {
      JSONArray rows = this.getJsonArray("rest/v1/keys?select=data,deleted&id=eq.c1a9a4c0-0000-4000-8000-00000000000a");
      Iterable range = SemanticsUtilsKt.rangeUntil(0, rows.length());
      ArrayList objects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
      Iterator indices = range.iterator();

      while (indices.hasNext()) {
         objects.add(rows.getJSONObject(((IndexIterator) indices).nextInt()));
      }

      // Only the first row not marked deleted counts; later rows are ignored.
      JSONObject row = null;
      for (Object candidate : objects) {
         if (!((JSONObject) candidate).optBoolean("deleted")) {
            row = (JSONObject) candidate;
            break;
         }
      }

      if (row == null) {
         return KeyStatus.None;
      } else {
         JSONObject data = row.optJSONObject("data");
         if (data == null) {
            return KeyStatus.Other;
         } else {
            if (syncKey != null && Intrinsics.areEqual(data.optString("k"), syncKey.keyId())) {
               JSONObject check = data.optJSONObject("check");
               // The check is decrypted with the table name "keys" and the row id, the same pair
               // of arguments encrypt receives for synced rows, so it only matches when both the
               // key and that context line up.
               if (Intrinsics.areEqual(check != null ? syncKey.decrypt("keys", "c1a9a4c0-0000-4000-8000-00000000000a", check) : null, "cliplark-key-check")) {
                  return KeyStatus.Same;
               }
            }

            return KeyStatus.Other;
         }
      }
   }

   /**
    * Returns true when at least one fetched chunk changed local data. skipHeavy applies only to
    * clips on a metered connection; in that case, rows larger than 32768 are not downloaded during
    * this pass.
    */
   public final boolean pullChanges(BoardSync boardSync, String userId, AesGcmCipher syncKey, boolean metered) {
      try {
         ClipDatabase database = (ClipDatabase) this.database;
         boolean skipHeavy = metered && boardSync == BoardSync.Clips;
         String table = boardSync.tableName;
         // The saved position is kept per user and table in the meta table under the key
         // "userId/table".
         String stateKey = userId + "/" + table;
         Cursor metaCursor = database.getReadableDatabase().rawQuery("select value from meta where key = ?", new String[]{stateKey});
         String stored;
         Throwable metaError = null;

         try {
            if (metaCursor.moveToFirst()) {
               stored = metaCursor.getString(0);
            } else {
               stored = null;
            }
         } catch (Throwable e) {
            metaError = e;
            throw e;
         } finally {
            CloseableKt.closeFinally(metaCursor, metaError);
         }

         String scopeEpoch = null;
         if (stored != null) {
            Object parsed;
            try {
               // Moving the stored instant 10 seconds earlier re-reads a small overlap, so rows
               // written close to the last saved position are not missed. A stored value that does
               // not parse leaves scopeEpoch null, and the pull then starts from the beginning.
               parsed = OffsetDateTime.parse(stored).minusSeconds(10L).toString();
            } catch (Throwable e) {
               parsed = ResultKt.createFailure(e);
            }
            scopeEpoch = parsed instanceof Failure ? null : (String) parsed;
         }

         boolean heavySkipped = false;
         boolean applied = false;
         String lastUpdatedAt = null;
         String cursorId = null;
         ArrayList page;

         do {
            // Ordering by updated_at and then id gives a stable keyset order, and the loop below
            // keeps fetching 500 rows at a time.
            String query = "select=id,updated_at" + (skipHeavy ? ",size" : "") + "&order=updated_at.asc,id.asc&limit=500";
            // After the first page, the filter asks for rows strictly after the last (updated_at,
            // id) seen, so rows sharing one timestamp are neither repeated nor lost across a page
            // boundary. The saved epoch only limits the first page.
            if (lastUpdatedAt != null) {
               String enc = encodeQuery("\"" + lastUpdatedAt + "\"");
               query = query + "&or=(updated_at.gt." + enc + ",and(updated_at.eq." + enc + ",id.gt." + cursorId + "))";
            } else if (scopeEpoch != null) {
               query = query + "&updated_at=gt." + encodeQuery(scopeEpoch);
            }

            JSONArray arr = this.getJsonArray("rest/v1/" + table + "?" + query);
            IntRange range = SemanticsUtilsKt.rangeUntil(0, arr.length());
            page = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator indices = range.iterator();

            while (true) {
               IndexIterator it = (IndexIterator) indices;
               if (!it.hasMore) {
                  break;
               }
               page.add(arr.getJSONObject(it.nextInt()));
            }

            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(page, 10));
            for (Object item : page) {
               ids.add(((JSONObject) item).getString("id"));
            }

            Map localUpdatedAt = MapsKt.emptyMap();
            if (!ids.isEmpty()) {
               SQLiteDatabase readable = database.getReadableDatabase();
               Map empty = localUpdatedAt;
               // This reads the server_at already recorded locally for the page's ids. Rows that
               // were never acknowledged (server_at null) do not appear, so they always count as
               // changed.
               Cursor cursor = readable.rawQuery("select id, server_at from " + table + " where server_at is not null and id in (" + CollectionUtils.joinToString(ids, ",", null, null, new JoinFormatter(2), 30) + ")", (String[]) ids.toArray(new String[0]));
               Throwable cursorError = null;

               try {
                  CursorRowReader reader = new CursorRowReader(3);
                  reader.cursor = cursor;
                  Sequence serverRows = SequencesKt.generateSequence(reader);
                  LinkedHashMap collected = new LinkedHashMap<>();
                  localUpdatedAt = collected;
                  for (Iterator rowIterator = serverRows.iterator(); rowIterator.hasNext();) {
                     PairState pair = (PairState) rowIterator.next();
                     localUpdatedAt.put(pair.first, pair.second);
                  }

                  // With more than one entry the LinkedHashMap is kept, exactly one entry becomes
                  // a singleton map, and zero entries fall back to the empty map; lookups behave
                  // the same in every case.
                  int count = localUpdatedAt.size();
                  if (count != 0) {
                     if (count == 1) {
                        Map.Entry entry = (Map.Entry) collected.entrySet().iterator().next();
                        localUpdatedAt = Collections.singletonMap(entry.getKey(), entry.getValue());
                     }
                  } else {
                     localUpdatedAt = empty;
                  }
               } catch (Throwable e) {
                  cursorError = e;
                  throw e;
               } finally {
                  CloseableKt.closeFinally(cursor, cursorError);
               }
            }

            ArrayList notAhead = new ArrayList<>();
            for (Object item : page) {
               JSONObject it = (JSONObject) item;
               // A row is kept only when its server updated_at differs from the local server_at or
               // is missing locally; a row whose time already matches has been applied and is not
               // fetched again.
               if (!Intrinsics.areEqual(localUpdatedAt.get(it.getString("id")), it.getString("updated_at"))) {
                  notAhead.add(item);
               }
            }

            Set heavy;
            if (skipHeavy) {
               ArrayList large = new ArrayList<>();
               for (Object item : notAhead) {
                  if (((JSONObject) item).optInt("size") > 32768) {
                     large.add(item);
                  }
               }

               ArrayList largeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(large, 10));
               for (Object item : large) {
                  largeIds.add(((JSONObject) item).getString("id"));
               }

               heavy = CollectionsKt.toSet(largeIds);
            } else {
               heavy = EmptySet.INSTANCE;
            }

            ArrayList changedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notAhead, 10));
            for (Object item : notAhead) {
               changedIds.add(((JSONObject) item).getString("id"));
            }

            ArrayList notHeavy = new ArrayList<>();
            for (Object item : changedIds) {
               if (!heavy.contains(item)) {
                  notHeavy.add(item);
               }
            }

            // Full rows are fetched in groups of 10 for clips and 100 for other tables; for
            // example, 23 changed clip ids give chunks of 10, 10 and 3.
            int chunkSize;
            if (boardSync == BoardSync.Clips) {
               chunkSize = 10;
            } else {
               chunkSize = 100;
            }

            WindowCheck.check(chunkSize, chunkSize);
            int total = notHeavy.size();
            ArrayList chunks = new ArrayList<>(total / chunkSize + (total % chunkSize == 0 ? 0 : 1));
            // The start >= 0 test stops the loop if start + chunkSize wraps past
            // Integer.MAX_VALUE.
            for (int start = 0; start >= 0 && start < total; start += chunkSize) {
               int count = Math.min(chunkSize, total - start);
               ArrayList chunk = new ArrayList<>(count);
               for (int offset = 0; offset < count; offset++) {
                  chunk.add(notHeavy.get(offset + start));
               }
               chunks.add(chunk);
            }

            for (Object chunkItem : chunks) {
               List chunkIds = (List) chunkItem;
               JSONArray full = this.getJsonArray("rest/v1/" + table + "?select=id,data,deleted,updated_at&id=in.(" + CollectionUtils.joinToString(chunkIds, ",", null, null, null, 62) + ")&order=updated_at.asc,id.asc");
               // Fewer rows than requested ids means the server withheld some. The pass stops as
               // "closed" when isClosed confirms that, and as "server" otherwise, before anything
               // from this chunk is applied.
               if (full.length() < chunkIds.size()) {
                  String reason = this.isClosed() ? "closed" : "server";
                  ServerException error = new ServerException(reason);
                  error.code = reason;
                  throw error;
               }

               ChangeFlags batchChanged = new ChangeFlags();
               ArrayList accepted = new ArrayList<>();
               PageApplier applier = new PageApplier(0);
               applier.rows = full;
               applier.engine = this;
               applier.table = boardSync;
               applier.flags = batchChanged;
               applier.accepted = accepted;
               applier.syncKey = syncKey;
               // PageApplier applies one chunk inside a single transaction and sets
               // batchChanged.changed when something was written locally.
               database.runInTransaction(applier);
               if (batchChanged.changed) {
                  applied = true;
               }
            }

            // Once a large row has been held back, the stored position stops advancing.
            for (Object item : page) {
               JSONObject it = (JSONObject) item;
               if (heavy.contains(it.getString("id"))) {
                  heavySkipped = true;
               }

               // Each row's updated_at is written over the same meta key in page order, so the
               // stored position ends at the last row before the first held-back one. With no
               // held-back row, it ends at the page's final row. These writes happen outside any
               // transaction.
               if (!heavySkipped) {
                  String updatedAt = it.getString("updated_at");
                  SQLiteDatabase writable = database.getWritableDatabase();
                  ContentValues values = new ContentValues();
                  values.put("key", stateKey);
                  values.put("value", updatedAt);
                  writable.insertWithOnConflict("meta", null, values, SQLiteDatabase.CONFLICT_REPLACE);
               }
            }

            // Paging continues from the last row of the page even past held-back rows; those rows
            // only freeze the stored position, not the walk through the pages.
            JSONObject last = (JSONObject) CollectionsKt.lastOrNull(page);
            if (last != null) {
               lastUpdatedAt = last.getString("updated_at");
               cursorId = last.getString("id");
            }
         } while (page.size() >= 500);

         return applied;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void pushPending(BoardSync boardSync, AesGcmCipher syncKey) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
         NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
         JSONException {
      // Rows whose current revision is already in the skipped set are left out before any
      // encryption work is done.
      Iterable unsent = ((ClipDatabase) this.database).getUnsentRows(boardSync);
      ArrayList rows = new ArrayList<>();

      for (Object element : unsent) {
         PendingRow it = (PendingRow) element;
         if (!((HashSet) this.skipped).contains(keyOf(boardSync, it))) {
            rows.add(element);
         }
      }

      ArrayList deletions = new ArrayList<>();
      ArrayList updates = new ArrayList<>();

      for (Object element : rows) {
         PendingRow it = (PendingRow) element;
         if (it.deleted) {
            deletions.add(element);
         } else {
            updates.add(element);
         }
      }

      // Deletions are queued and sent before updates.
      this.queueRows(boardSync, deletions, syncKey);
      this.queueRows(boardSync, updates, syncKey);
   }

   /**
    * Performs a GET and returns the parsed array. A 403 becomes "closed" only when isClosed
    * confirms it. Any other status outside 200 to 299, including an unconfirmed 403, becomes
    * "server", and so does a 2xx body that is not a JSON array.
    */
   public final JSONArray getJsonArray(String path) {
      try {
         Map noHeaders = MapsKt.emptyMap();
         PairState result = this.request("GET", path, noHeaders, null);
         int code = ((Number) result.first).intValue();
         String body = (String) result.second;
         if (code == 403 && this.isClosed()) {
            ServerException error = new ServerException("closed");
            error.code = "closed";
            throw error;
         }

         if (200 > code || code >= 300) {
            ServerException error = new ServerException("server");
            error.code = "server";
            throw error;
         }

         Object parsed;
         try {
            parsed = new JSONArray(body);
         } catch (Throwable e) {
            parsed = ResultKt.createFailure(e);
         }

         JSONArray array = (JSONArray) (parsed instanceof Failure ? null : parsed);
         if (array == null) {
            ServerException error = new ServerException("server");
            error.code = "server";
            throw error;
         }

         return array;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Uploads one batch as an upsert keyed on (user_id, id). On success it raises sent_rev for
    * every row sent and records the acknowledged server times. Specific rejections are bisected,
    * and whatever cannot be resolved that way is thrown as a ServerException.
    */
   public final void sendBatch(BoardSync boardSync, List batch) {
      try {
         ClipDatabase database = (ClipDatabase) this.database;
         JSONArray body = new JSONArray();
         Iterator items = batch.iterator();

         while (items.hasNext()) {
            body.put(((OutgoingRow) items.next()).record);
         }

         int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(batch, 10));
         // This maps each row id to the deleted flag that was actually sent, so the response can
         // be checked against what this batch sent.
         LinkedHashMap sentDeleted = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
         for (OutgoingRow item : (List<OutgoingRow>) batch) {
            sentDeleted.put(item.row.id, item.record.getBoolean("deleted"));
         }

         PairState result = this.request("POST", "rest/v1/" + boardSync.tableName + "?on_conflict=user_id,id&select=id,updated_at,deleted", MapUtils.mapOf(new PairState[]{new PairState("Content-Profile", "cliplark"), new PairState("Prefer", "resolution=merge-duplicates,return=representation")}), body.toString());
         int code = ((Number) result.first).intValue();
         String respBody = (String) result.second;
         if (200 <= code && code < 300) {
            for (Object item : batch) {
               PendingRow row = ((OutgoingRow) item).row;
               SQLiteDatabase writable = database.getWritableDatabase();
               // max keeps sent_rev from moving backwards if an older revision is acknowledged
               // after a newer one. These updates run one at a time and outside a transaction.
               writable.execSQL("update " + boardSync.tableName + " set sent_rev = max(sent_rev, ?) where id = ?", new Object[]{row.revision, row.id});
            }

            Object parsed;
            try {
               parsed = new JSONArray(respBody);
            } catch (Throwable e) {
               parsed = ResultKt.createFailure(e);
            }

            // A 2xx reply that does not parse still counts as sent: sent_rev has already been
            // raised, but no server times are recorded.
            JSONArray accepted = (JSONArray) (parsed instanceof Failure ? null : parsed);
            if (accepted != null) {
               IntRange range = SemanticsUtilsKt.rangeUntil(0, accepted.length());
               ArrayList acceptedRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
               Iterator indices = range.iterator();

               while (true) {
                  IndexIterator it = (IndexIterator) indices;
                  if (!it.hasMore) {
                     break;
                  }
                  acceptedRows.add(accepted.getJSONObject(it.nextInt()));
               }

               ArrayList matching = new ArrayList<>();
               for (Object item : acceptedRows) {
                  JSONObject it = (JSONObject) item;
                  // Only returned rows whose deleted flag equals the flag sent are acknowledged;
                  // an id that was not in this batch looks up null and never matches.
                  if (Boolean.valueOf(it.optBoolean("deleted")).equals(sentDeleted.get(it.optString("id")))) {
                     matching.add(item);
                  }
               }

               ArrayList accRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
               for (Object item : matching) {
                  JSONObject it = (JSONObject) item;
                  accRows.add(new PairState(it.getString("id"), it.getString("updated_at")));
               }

               // AckWriter stores the (id, updated_at) pairs in a single transaction; pullChanges
               // later compares them against server_at.
               AckWriter writer = new AckWriter(3);
               writer.acks = accRows;
               writer.database = database;
               writer.table = boardSync;
               database.runInTransaction(writer);
            }

            return;
         }

         if (code == 403 && this.isClosed()) {
            ServerException error = new ServerException("closed");
            error.code = "closed";
            throw error;
         }

         // Quota is detected only when the body contains the exact, case-sensitive text
         // too_many_records and the batch holds at least one non-deleted row. In that case
         // bisecting is skipped: a 400 becomes "too_many" and the other listed codes become
         // "server".
         if (CollectionsKt.listOf(new Integer[]{400, 403, 409, 413, 422}).contains(code)) {
            boolean quotaExceeded = false;
            if (StringsKt.contains(respBody, "too_many_records", false) && !batch.isEmpty()) {
               for (Object item : batch) {
                  if (!((OutgoingRow) item).row.deleted) {
                     quotaExceeded = true;
                     break;
                  }
               }
            }

            // A rejected batch is halved until the offending row can be skipped on its own.
            if (!quotaExceeded) {
               // A single rejected row is added to skipped and the call returns normally, so the
               // remaining rows keep going. For example, a rejected batch of 5 is retried as 2 and
               // 3, then 1 and 1, and so on, until the row that fails is isolated.
               if (batch.size() == 1) {
                  ((HashSet) this.skipped).add(keyOf(boardSync, ((OutgoingRow) batch.get(0)).row));
                  return;
               }

               int mid = batch.size() / 2;
               // The halves are sent in order, and each may split again; an exception from the
               // first half stops the second from being sent.
               this.sendBatch(boardSync, batch.subList(0, mid));
               this.sendBatch(boardSync, batch.subList(mid, batch.size()));
               return;
            }
         }

         // Reached only for a quota 400, or for any status outside the bisect list, such as 500,
         // which falls to "server" below.
         if (code == 400) {
            ServerException error = new ServerException("too_many");
            error.code = "too_many";
            throw error;
         }

         ServerException error = new ServerException("server");
         error.code = "server";
         throw error;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rows are processed in the given order, so a batch may be sent partway through the loop. A
    * thrown error leaves the batches already sent acknowledged and the rest still unsent.
    */
   public final void queueRows(BoardSync boardSync, List rows, AesGcmCipher syncKey) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
         NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
         JSONException {
      HashSet skipped = (HashSet) this.skipped;
      ArrayList batch = new ArrayList<>();
      int bytes = 0;

      for (PendingRow row : (List<PendingRow>) rows) {
         boolean deleted = row.deleted;
         String id = row.id;
         SkipPayload skip = SkipPayload.INSTANCE;
         TombstonePayload tombstone = TombstonePayload.INSTANCE;
         Object payload;
         if (deleted) {
            payload = tombstone;
         } else {
            ClipDatabase database = (ClipDatabase) this.database;
            // The payload is built according to the table's ordinal: 0 reads a board from the full
            // board list, 1 loads a clip, and 2 reads a non-deleted board_items row.
            int ordinal = boardSync.ordinal();
            boolean emptyImage = false;
            JSONObject body;
            if (ordinal == 0) {
               Iterator boards = database.getBoards().iterator();
               Board board = null;
               while (boards.hasNext()) {
                  Board candidate = (Board) boards.next();
                  if (candidate.id.equals(id)) {
                     board = candidate;
                     break;
                  }
               }

               if (board != null) {
                  JSONObject fields = new JSONObject().put("name", board.name).put("color", board.color)
                        .put("sortKey", board.sortKey);
                  body = fields.put("createdAt", Timestamps.format(board.createdAt));
                  String icon = board.icon;
                  if (icon != null) {
                     body.put("icon", icon);
                  }
               } else {
                  body = null;
               }
            } else if (ordinal != 1) {
               if (ordinal != 2) {
                  Unreachable.fail();
                  return;
               }

               Cursor cursor = database.getReadableDatabase()
                     .rawQuery("select * from board_items where id = ? and deleted = 0", new String[]{id});
               Throwable cursorError = null;
               try {
                  if (cursor.moveToFirst()) {
                     String boardId = ClipDatabase.getNullableString(cursor, "board");
                     String clipId = ClipDatabase.getNullableString(cursor, "clip");
                     String sortKey = ClipDatabase.getNullableString(cursor, "sort_key");
                     long addedAt = cursor.getLong(cursor.getColumnIndexOrThrow("added_at"));
                     body = new JSONObject().put("board", boardId).put("clip", clipId).put("sortKey", sortKey)
                           .put("addedAt", Timestamps.format(addedAt));
                  } else {
                     body = null;
                  }
               } catch (Throwable e) {
                  cursorError = e;
                  throw e;
               } finally {
                  CloseableKt.closeFinally(cursor, cursorError);
               }
            } else {
               ClipRequest clip = database.getClip(id, true);
               if (clip != null) {
                  EncodedImage image = clip.image;
                  // A clip whose image has zero bytes is neither sent nor turned into a tombstone;
                  // below, it is only marked as skipped for this revision.
                  if (image != null && image.data.length == 0) {
                     emptyImage = true;
                     body = null;
                  } else {
                     String sourceKind = clip.sourceKind;
                     String sourceDevice = clip.sourceDevice;
                     String sourceApp = clip.sourceApp;
                     body = new JSONObject();
                     body.put("kind", clip.kind.key);
                     String text = clip.text;
                     if (text != null) {
                        body.put("text", text);
                     }

                     String html = clip.html;
                     if (html != null) {
                        body.put("html", html);
                     }

                     if (image != null) {
                        body.put("image",
                              new JSONObject().put("type", image.mimeType)
                              .put("data", Base64.getEncoder().encodeToString(image.data)).put("width", image.width)
                              .put("height", image.height));
                     }

                     String title = clip.title;
                     if (title != null) {
                        body.put("title", title);
                     }

                     body.put("createdAt", Timestamps.format(clip.createdAt));
                     body.put("lastUsedAt", Timestamps.format(clip.lastUsedAt));
                     Number sentAt = clip.sentAt;
                     if (sentAt != null) {
                        body.put("sentAt", Timestamps.format(sentAt.longValue()));
                     }

                     // The source object is added only when at least one of app, device or kind is
                     // present, and it carries only the parts that are non-null.
                     if (sourceApp != null || sourceDevice != null || sourceKind != null) {
                        JSONObject source = new JSONObject();
                        if (sourceApp != null) {
                           source.put("app", sourceApp);
                        }

                        if (sourceDevice != null) {
                           source.put("device", sourceDevice);
                        }

                        if (sourceKind != null) {
                           source.put("kind", sourceKind);
                        }

                        body.put("source", source);
                     }
                  }
               } else {
                  body = null;
               }
            }

            if (emptyImage) {
               payload = skip;
            } else if (body != null) {
               DataPayload data = new DataPayload();
               data.json = body.toString();
               payload = data;
            } else {
               // A row that no longer exists locally is sent as deleted.
               payload = tombstone;
            }
         }

         JSONObject record;
         if (payload instanceof DataPayload) {
            // Only the content is encrypted, under the table name and row id. id and deleted stay
            // in plaintext for the server's upsert and filtering, and deleted is false on this
            // path.
            JSONObject data = AesGcmCipher.encrypt(syncKey, boardSync.tableName, id, ((DataPayload) payload).json);
            record = new JSONObject().put("id", id).put("data", data).put("deleted", payload.equals(tombstone));
         } else if (payload.equals(tombstone)) {
            // A tombstone sends an empty data object with deleted true, so no content leaves the
            // device for it.
            record = new JSONObject().put("id", id).put("data", new JSONObject()).put("deleted", payload.equals(tombstone));
         } else if (payload.equals(skip)) {
            skipped.add(keyOf(boardSync, row));
            record = null;
         } else {
            Unreachable.fail();
            return;
         }

         if (record != null) {
            // Size is measured in characters of the JSON text, not in encoded bytes. A single
            // record longer than 1,800,000 characters is skipped for this revision and never sent.
            int length = record.toString().length();
            if (length > 1800000) {
               skipped.add(keyOf(boardSync, row));
            } else {
               // A batch is flushed before it reaches 201 rows, or before adding this record would
               // push the total past the limit. For example, a batch holding 1,000,000 characters
               // plus a 900,000-character record gives 1,900,000, so the batch is sent first and
               // this record starts the next one.
               if (batch.size() == 200 || !batch.isEmpty() && bytes + length > 1800000) {
                  this.sendBatch(boardSync, batch);
                  batch = new ArrayList<>();
                  bytes = 0;
               }

               OutgoingRow item = new OutgoingRow();
               item.row = row;
               item.record = record;
               batch.add(item);
               bytes += length;
            }
         }
      }

      // The last partial batch still goes out when the loop ends.
      if (!batch.isEmpty()) {
         this.sendBatch(boardSync, batch);
      }
   }

   /** A clip as stored here (pulled already), with its image. */
   public final ClipRequest fetchClip(String id) {
      return ((ClipDatabase) this.database).getClip(id, true);
   }

   public final ClipRequest fetchFull(ClipRequest latest) {
      // Only latest.id is used; the clip is re-read from the local database through fetchClip.
      return this.fetchClip(latest.id);
   }

   /** The server's latest clip as stored here (DeviceKeySyncSuspend mode 2), or null. */
   public final ClipRequest fetchLatestClip() {
      String id = (String) new DeviceKeySyncSuspend(this.manager, null, 2).invokeSuspend(Unit.INSTANCE);
      return id == null ? null : ((ClipDatabase) this.database).getClip(id, false);
   }

   /** Whether the server holds this key (AppTaskCoroutine label 0). */
   public final boolean verifyKey(AesGcmCipher key) {
      return (Boolean) new AppTaskCoroutine(this.manager, key, null, 0).invokeSuspend(Unit.INSTANCE);
   }

   /** One sync pass (AppTaskCoroutine label 1); whether it pulled a change. */
   public final boolean pullChanges() {
      ChangeFlags flags = new ChangeFlags();
      // The flags object goes into the coroutine and comes back marked, and that is how the pass
      // reports whether a change was pulled.
      new AppTaskCoroutine(this.manager, flags, null, 1).invokeSuspend(Unit.INSTANCE);
      return flags.changed;
   }

   /** After the key changed: every row is sent again under the new key and every table pulled again. */
   public final void pair() {
      // DatabaseTask runs inside a transaction on the local database.
      DatabaseTask task = new DatabaseTask(0);
      task.database = (ClipDatabase) this.database;
      task.database.runInTransaction(task);
      ((HashSet) this.skipped).clear();
      // Clearing skipped lets rows held back under the old key be tried again. Resetting
      // verifiedKeyId means the new key has not yet been confirmed.
      this.verifiedKeyId = null;
   }

   /** Stores the clip as an unsent change; the next pass uploads it. */
   public final void upload(ClipRequest clip) throws IOException {
      ((ClipDatabase) this.database).saveClip(clip, clip.hash(), true, false);
   }

   /** Posts a sent clip row (payload = its plaintext JSON) straight to the server, bypassing history. */
   public final void sendDirect(AesGcmCipher key, String payload) {
      try {
         // Each call creates a new random id, so repeated sends create separate rows instead of
         // merging. No local row or sent_rev is touched.
         String id = UUID.randomUUID().toString();
         JSONObject record = new JSONObject().put("id", id).put("data", AesGcmCipher.encrypt(key, "clips", id, payload)).put("deleted", false);
         // return=minimal means no body is read back; only the status is checked, through
         // checkWrite.
         this.checkWrite(this.request("POST", "rest/v1/clips?on_conflict=user_id,id", MapUtils.mapOf(new PairState[]{new PairState("Content-Profile", "cliplark"), new PairState("Prefer", "resolution=merge-duplicates,return=minimal")}), new JSONArray().put(record).toString()));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void registerPushToken(String token) {
      try {
         // nameUUIDFromBytes always gives the same id for the same token, so registering a token
         // again merges into its existing row through the upsert instead of adding a duplicate.
         JSONObject row = new JSONObject().put("id", UUID.nameUUIDFromBytes(token.getBytes("UTF-8")).toString()).put("token", token).put("platform", "android");
         this.checkWrite(this.request("POST", "rest/v1/push_tokens?on_conflict=user_id,id", MapUtils.mapOf(new PairState[]{new PairState("Content-Profile", "cliplark"), new PairState("Prefer", "resolution=merge-duplicates,return=minimal")}), new JSONArray().put(row).toString()));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Any status outside 200 to 299 fails. It is "closed" only when the status is 403 and isClosed
    * confirms it, and "server" otherwise.
    */
   private void checkWrite(PairState result) throws ServerException {
      int code = ((Number) result.first).intValue();
      if (code < 200 || code >= 300) {
         String reason = code == 403 && this.isClosed() ? "closed" : "server";
         ServerException error = new ServerException(reason);
         error.code = reason;
         throw error;
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the original exception, checked or not, propagates
      // unchanged; at call sites T is inferred as an unchecked type. The method never returns, and
      // the throw before each call only satisfies Java's rule that every path must end.
      throw (T) thrown;
   }
}
