/*
 * One coroutine class whose `kind` field selects among seven sync jobs for a ClipSyncManager. Mode
 * 0 settles the encryption key with the server. Mode 2 fetches the server's latest value. Mode 4
 * counts entries still pending upload. The default mode lists the devices that produced clips. The
 * other modes run simple database reads or a database task. invoke always builds a fresh instance
 * through create with the same mode and manager, then runs invokeSuspend with Unit.
 */
package unnamed;

import android.database.Cursor;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceKeySyncSuspend extends Awaitable implements Function2<Object, Object, Object> {
    public final int kind;
    public final ClipSyncManager manager;

    public DeviceKeySyncSuspend(ClipSyncManager manager, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        Unit result = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        switch (this.kind) {
            // Each call runs on a new instance, so the state of one run never leaks into the next.
            case 0: {return ((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);}
            case 1: {return ((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);}

            case 2: {return ((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);}

            // Mode 3 discards whatever invokeSuspend returns and always yields Unit.
            case 3: {((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);
                return result;}

            case 4: {return ((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);}

            case 5: {return ((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);}

            default: {return ((DeviceKeySyncSuspend) create(completion, scope)).invokeSuspend(result);}
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.kind) {
            case 0: {return new DeviceKeySyncSuspend(this.manager, completion, 0);}

            case 1: {return new DeviceKeySyncSuspend(this.manager, completion, 1);}

            case 2: {return new DeviceKeySyncSuspend(this.manager, completion, 2);}

            case 3: {return new DeviceKeySyncSuspend(this.manager, completion, 3);}

            case 4: {return new DeviceKeySyncSuspend(this.manager, completion, 4);}

            case 5: {return new DeviceKeySyncSuspend(this.manager, completion, 5);}

            default: {return new DeviceKeySyncSuspend(this.manager, completion, 6);}
        }
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        try {
            String reason = "server";
            int i = 0;
            Object result = null;
            ClipSyncManager manager = this.manager;
            switch (this.kind) {
                case 0: {
                    ResultKt.throwOnFailure(resumeResult);
                    SyncEngine api = manager.api;
                    // Ordinal 0 is treated as no key on the server, 1 as a match, and 2 as a
                    // mismatch.
                    int ordinal = api.fetchKeyStatus(manager.loadSyncKey()).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                // On a mismatch, a device without any local key needs pairing,
                                // while one holding a different key is marked Wrong.
                                if (manager.loadSyncKey() == null) {
                                    result = SyncState.NeedsPairing;
                                } else {
                                    result = SyncState.Wrong;
                                }
                            } else {
                                Unreachable.fail();
                            }
                        } else {
                            // On a match, the API records the encoded key and the time it was
                            // verified.
                            result = SyncState.Ready;
                            AesGcmCipher key = manager.loadSyncKey();
                            if (key != null) {
                                api.getClass();
                                api.verifiedKeyId = key.keyId();
                                api.timestamp = System.currentTimeMillis();
                            }
                        }
                    } else {
                        // No key on the server yet: create one if needed and upload it
                        AesGcmCipher key = manager.loadSyncKey();
                        if (key == null) {
                            // A missing local key is replaced by a new one built from 32 bytes of
                            // AesGcmCipher.random.
                            byte[] bytes = new byte[32];
                            AesGcmCipher.random.nextBytes(bytes);
                            key = new AesGcmCipher(bytes);
                        }
                        // The key is stored locally before upload; if saving fails the job stops
                        // with reason key_not_saved and nothing is sent.
                        if (!manager.saveSyncKey(key)) {
                            ServerException exception = new ServerException("key_not_saved");
                            exception.code = "key_not_saved";
                            throw exception;
                        }
                        api.getClass();
                        JSONArray array = new JSONArray();
                        JSONObject keyRow = new JSONObject().put("id", "c1a9a4c0-0000-4000-8000-00000000000a");
                        // The uploaded row holds a version, the encoded key and a checksum
                        // computed from the key and fixed strings, wrapped with a fixed id and
                        // deleted=false in a one-element JSON array.
                        JSONObject keyData = new JSONObject().put("v", 1).put("k", key.keyId())
                                .put("check",
                                AesGcmCipher.encrypt(key, "keys", "c1a9a4c0-0000-4000-8000-00000000000a", "cliplark-key-check"));
                        keyData.getClass();
                        JSONArray rows = array.put(keyRow.put("data", keyData).put("deleted", false));
                        // The Prefer header asks the server to ignore a duplicate row and return
                        // no body, so only the status code is read.
                        int status = ((Number) api.request("POST", "rest/v1/keys?on_conflict=user_id,id",
                                MapUtils.mapOf(new PairState("Content-Profile", "cliplark"),
                                new PairState("Prefer", "resolution=ignore-duplicates,return=minimal")),
                                rows.toString()).first).intValue();
                        // A 403 on a closed API reports closed; any other status outside 200..299
                        // reports server.
                        if (status == 403 && api.isClosed()) {
                            ServerException exception = new ServerException("closed");
                            exception.code = "closed";
                            throw exception;
                        }
                        if (200 > status || status >= 300) {
                            ServerException exception = new ServerException("server");
                            exception.code = "server";
                            throw exception;
                        }
                        // The key is compared again after upload. If the server kept a different
                        // key, the local one is cleared and the device needs pairing.
                        if (api.fetchKeyStatus(key) == KeyStatus.Same) {
                            result = SyncState.Ready;
                        } else {
                            manager.saveSyncKey(null);
                            result = SyncState.NeedsPairing;
                        }
                    }
                    return result;
                }
                case 1: {
                    ResultKt.throwOnFailure(resumeResult);
                    // Returns the first row of a default query with limit 1.
                    return CollectionsKt.first(ClipDatabase.searchClips(manager.database, null, 1));
                }
                case 2: {
                    ResultKt.throwOnFailure(resumeResult);
                    SyncEngine api = manager.api;
                    api.getClass();
                    Map headers = Collections.singletonMap("Content-Profile", "cliplark");
                    headers.getClass();
                    PairState response = api.request("POST", "rest/v1/rpc/latest", headers, "{}");
                    int status = ((Number) response.first).intValue();
                    String body = (String) response.second;
                    if (200 <= status && status < 300) {
                        String text = StringsKt.trim(body).toString();
                        text.getClass();
                        // Strip the quotes around a JSON string value
                        if (text.length() >= 2 && text.startsWith("\"") && StringUtils.endsWith(text, "\"")) {
                            text = text.substring(1, text.length() - 1);
                        }
                        // A 2xx body is trimmed and one pair of surrounding quotes removed. For
                        // example, ` "abc" ` yields abc, while an empty body or the literal null
                        // yields null.
                        return text.length() > 0 && !text.equals("null") ? text : result;
                    }
                    // Non-2xx statuses throw ServerException, with reason closed for a 403 on a
                    // closed API and server otherwise.
                    if (status == 403 && api.isClosed()) {
                        reason = "closed";
                    }
                    ServerException exception = new ServerException(reason);
                    exception.code = reason;
                    throw exception;
                }
                case 3: {
                    ResultKt.throwOnFailure(resumeResult);
                    ClipDatabase database = manager.database;
                    database.getClass();
                    // The fence publishes the database field before the task is handed to runInTransaction.
                    DatabaseTask task = new DatabaseTask(0);
                    task.database = database;
                    VarHandle.storeStoreFence();
                    database.runInTransaction(task);
                    return Unit.INSTANCE;
                }
                case 4: {
                    ResultKt.throwOnFailure(resumeResult);
                    SyncEngine api = manager.api;
                    api.getClass();
                    Iterator iterator = BoardSync.ENTRIES.iterator();
                    int total = 0;
                    while (iterator.hasNext()) {
                        BoardSync category = (BoardSync) iterator.next();
                        List unsentRows = ((ClipDatabase) api.database).getUnsentRows(category);
                        int count;
                        if (unsentRows.isEmpty()) {
                            count = 0;
                        } else {
                            Iterator entries = unsentRows.iterator();
                            count = 0;
                            while (entries.hasNext()) {
                                PendingRow entry = (PendingRow) entries.next();
                                // Counts entries whose key is in skipped, across all
                                // categories, and throws if the per-category count wraps negative.
                                if (((HashSet) api.skipped).contains(SyncEngine.keyOf(category, entry)) && ++count < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        total += count;
                    }
                    // Returns the sum over all categories.
                    return new Integer(total);
                }
                case 5: {
                    ResultKt.throwOnFailure(resumeResult);
                    return manager.database.getBoards();
                }
                default: {
                    ResultKt.throwOnFailure(resumeResult);
                    ClipDatabase database = manager.database;
                    // Lists each source device among non-deleted clips with its highest source
                    // kind.
                    Cursor cursor = database.getReadableDatabase()
                            .rawQuery("select source_device, max(source_kind) from clips where deleted = 0 group by source_device",
                            null);
                    Iterable deviceRows;
                    try {
                        CursorRowReader reader = new CursorRowReader(2);
                        reader.cursor = cursor;
                        reader.database = database;
                        VarHandle.storeStoreFence();
                        deviceRows = SequencesKt.toList(SequencesKt.generateSequence(reader));
                    } catch (Throwable e) {
                        // On failure the cursor is closed with the error attached and the error is
                        // rethrown; on success it is closed below.
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);
                    int capacity = CollectionsKt.collectionSizeOrDefault(deviceRows, 10);
                    ArrayList resolvedRows = new ArrayList<>(capacity);
                    for (PairState pair : (Iterable<PairState>) deviceRows) {
                        String device = (String) pair.first;
                        String kind = (String) pair.second;
                        if (device == null) {
                            // Rows with no source device are credited to this device's own id.
                            device = manager.deviceName;
                        }
                        resolvedRows.add(new PairState(device, kind));
                    }
                    // Keep only the first entry for each device
                    HashSet seen = new HashSet<>();
                    ArrayList unique = new ArrayList<>();
                    int size = resolvedRows.size();
                    while (i < size) {
                        Object item = resolvedRows.get(i);
                        i++;
                        if (seen.add((String) ((PairState) item).first)) {
                            unique.add(item);
                        }
                    }
                    DeviceComparator comparator = new DeviceComparator(1);
                    comparator.manager = manager;
                    VarHandle.storeStoreFence();
                    // Sorted by a DeviceComparator that holds the manager.
                    return CollectionsKt.sortedWith(unique, comparator);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked, so checked exceptions from the jobs pass through
     * invokeSuspend unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
