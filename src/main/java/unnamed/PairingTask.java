/*
 * Runs one of six two-argument tasks, chosen by stage, for clip storage, key pairing and app
 * updates. invoke asks create for a fresh copy bound to the caller's continuation and runs its
 * invokeSuspend. create rebuilds the task from owner, firstArg and secondArg, and for stage 4
 * stores the invoke argument as owner. In invokeSuspend, stage 0 inserts a clip, stage 1 uploads a
 * sync key encrypted for a peer, stage 2
 * vets an APK file against the installed package, stage 3 lists clips, optionally limited to and
 * ordered by a board, stage 4 starts two VariantTask tasks on a scope, and stage 5 starts an install
 * intent. Any throwable leaves invokeSuspend unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class PairingTask extends Awaitable implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in invokeSuspend, invoke and create; any value other than 0 to 4 takes the stage-5 branch.
     */
    public final int stage;
    /**
     * Not final because stage 4 receives it only after construction, in create.
     */
    public Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public PairingTask(Object owner, Object firstArg, Object secondArg, Continuation continuation, int stage) {
        super(2, continuation);
        this.stage = stage;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int stage = this.stage;
            Unit unit = Unit.INSTANCE;
            UpdateCheckError error = null;
            Object secondArg = this.secondArg;
            Object firstArg = this.firstArg;
            switch (stage) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    ClipDatabase store = ((ClipSyncManager) this.owner).database;
                    String text = (String) firstArg;
                    String extra = (String) secondArg;
                    // The insert is stamped with wall-clock milliseconds read just before the
                    // transaction runs.
                    long currentTimeMillis = System.currentTimeMillis();
                    InsertTransaction insert = new InsertTransaction();
                    insert.store = store;
                    insert.extra = extra;
                    insert.text = text;
                    insert.time = currentTimeMillis;
                    VarHandle.storeStoreFence();
                    // store.runInTransaction must return a Number; its long value becomes the task's
                    // result.
                    long longValue = ((Number) store.runInTransaction(insert)).longValue();
                    return new Long(longValue);
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    SyncEngine api = ((ClipSyncManager) this.owner).api;
                    AesGcmCipher key = (AesGcmCipher) firstArg;
                    byte[] peerKey = (byte[]) secondArg;
                    // Refuses to publish unless the API reports the key as Same. Any other
                    // comparison aborts with code key_mismatch before any key material is
                    // generated.
                    if (api.fetchKeyStatus(key) != KeyStatus.Same) {
                        ServerException failure = new ServerException("key_mismatch");
                        failure.code = "key_mismatch";
                        throw failure;
                    }
                    JSONArray rows = new JSONArray();
                    JSONObject row = new JSONObject().put("id", KeyCodec.keyId(peerKey));
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    // Every call makes a fresh ephemeral P-256 pair and a fresh 12-byte nonce from
                    // AesGcmCipher.random; that nonce is the IV of the GCM spec below.
                    KeyPair ephemeral = generator.generateKeyPair();
                    byte[] nonce = new byte[12];
                    AesGcmCipher.random.nextBytes(nonce);
                    ECPublicKey ecKey = (ECPublicKey) ephemeral.getPublic();
                    // Uncompressed point: 0x04 || X || Y, each coordinate trimmed or left-padded to 32 bytes.
                    byte[] prefix = {4};
                    BigInteger affineX = ecKey.getW().getAffineX();
                    byte[] xBytes = affineX.toByteArray();
                    byte[] xPadded;
                    // BigInteger.toByteArray is two's complement, so a coordinate with its top bit
                    // set comes back as 33 bytes with a leading zero, and start = 1 keeps the last
                    // 32. A coordinate with leading zero bytes comes back shorter, for example 31
                    // bytes, and gets one zero byte prepended.
                    if (xBytes.length >= 32) {
                        int start = xBytes.length - 32;
                        int end = xBytes.length;
                        ArraysKt.copyOfRangeToIndexCheck(end, xBytes.length);
                        xPadded = Arrays.copyOfRange(xBytes, start, end);
                    } else {
                        xPadded = ArraysKt.plus(new byte[32 - xBytes.length], xBytes);
                    }
                    byte[] prefixedX = ArraysKt.plus(prefix, xPadded);
                    BigInteger affineY = ecKey.getW().getAffineY();
                    byte[] yBytes = affineY.toByteArray();
                    byte[] yPadded;
                    if (yBytes.length >= 32) {
                        int start = yBytes.length - 32;
                        int end = yBytes.length;
                        ArraysKt.copyOfRangeToIndexCheck(end, yBytes.length);
                        yPadded = Arrays.copyOfRange(yBytes, start, end);
                    } else {
                        yPadded = ArraysKt.plus(new byte[32 - yBytes.length], yBytes);
                    }
                    // encodedPoint is always 1 + 32 + 32 = 65 bytes.
                    byte[] encodedPoint = ArraysKt.plus(prefixedX, yPadded);
                    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                    agreement.init(ephemeral.getPrivate());
                    // Combines the ephemeral private key with the peer's public key as decoded by
                    // KeyCodec.decodePublicKey; passing true marks this as the last phase.
                    agreement.doPhase(KeyCodec.decodePublicKey(peerKey), true);
                    byte[] sharedSecret = agreement.generateSecret();
                    // HKDF-SHA256: extract with both public keys as salt, then expand a single block.
                    byte[] salt = ArraysKt.plus(encodedPoint, peerKey);
                    Mac extract = Mac.getInstance("HmacSHA256");
                    extract.init(new SecretKeySpec(salt, "HmacSHA256"));
                    // The salt is the 65-byte ephemeral point followed by the raw peerKey bytes,
                    // so the derived key depends on both public keys as well as the shared secret.
                    byte[] prk = extract.doFinal(sharedSecret);
                    Mac expand = Mac.getInstance("HmacSHA256");
                    expand.init(new SecretKeySpec(prk, "HmacSHA256"));
                    // Expanding with info followed by 0x01 yields one 32-byte HMAC-SHA256 block,
                    // which is used whole as the key, so the cipher runs AES-256.
                    byte[] aesKey = expand.doFinal(ArraysKt.plus(KeyCodec.info, new byte[]{1}));
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 1 is Cipher.ENCRYPT_MODE. With a 128-bit tag, doFinal appends 16 tag
                    // bytes to the ciphertext.
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, nonce));
                    byte[] aad = "cliplark/pair/".concat(KeyCodec.keyId(peerKey)).getBytes(Charsets.UTF_8);
                    // The AAD holds the cliplark/pair/ prefix and the peer's key id, so decryption
                    // checks against that exact string.
                    cipher.updateAAD(aad);
                    byte[] ciphertext = cipher.doFinal(key.key);
                    Base64.Encoder encoder = Base64.getEncoder();
                    // e, n and c carry the point, the nonce and the ciphertext with its tag, each
                    // Base64 encoded; v and pair are fixed at 1.
                    JSONObject payload = new JSONObject().put("v", 1).put("pair", 1)
                            .put("e", encoder.encodeToString(encodedPoint)).put("n", encoder.encodeToString(nonce))
                            .put("c", encoder.encodeToString(ciphertext));
                    JSONArray body = rows.put(row.put("data", payload).put("deleted", false));
                    // on_conflict names user_id,id and Prefer asks the server to merge a duplicate
                    // row and return no body, so one call writes a single row for this peer id.
                    int status = ((Number) api.request("POST", "rest/v1/keys?on_conflict=user_id,id",
                            MapUtils.mapOf(new PairState("Content-Profile", "cliplark"),
                            new PairState("Prefer", "resolution=merge-duplicates,return=minimal")), body.toString()).first)
                            .intValue();
                    // Examples: 204 returns normally; 403 while api.checkSyncAllowed() fails with closed;
                    // 403 otherwise, or 500, fails with server.
                    if (status == 403 && api.isClosed()) {
                        ServerException failure = new ServerException("closed");
                        failure.code = "closed";
                        throw failure;
                    }
                    if (200 > status || status >= 300) {
                        ServerException failure = new ServerException("server");
                        failure.code = "server";
                        throw failure;
                    }
                    return unit;
                }
                case 2: {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    PackageInspector inspector = ((UpdateManager) this.owner).packages;
                    File file = (File) firstArg;
                    PackageInfo packageArchiveInfo = ((Context) inspector.context).getPackageManager()
                            .getPackageArchiveInfo(file.getPath(), (PackageManager.PackageInfoFlags) inspector.flags);
                    PackageSummary candidate;
                    if (packageArchiveInfo == null) {
                        candidate = null;
                    } else {
                        String packageName = packageArchiveInfo.packageName;
                        long longVersionCode = packageArchiveInfo.getLongVersionCode();
                        SigningInfo signingInfo = packageArchiveInfo.signingInfo;
                        // A missing signingInfo reaches signerSet as null.
                        Set signerSet = PackageInspector.signerSet(signingInfo != null ? signingInfo.getApkContentsSigners() : null);
                        candidate = new PackageSummary(packageName, longVersionCode, signerSet);
                    }
                    PackageSummary installed = inspector.installedInfo();
                    Release release = (Release) secondArg;
                    if (candidate == null) {
                        error = new UnreadableApkError("Unreadable", null, null, 6);
                    } else {
                        Set signers = candidate.signers;
                        // Checks run in order: readable, then package name, then signers, then
                        // version. The first failure is returned and later checks are skipped.
                        if (!candidate.packageName.equals(installed.packageName)) {
                            error = new WrongPackageError("WrongPackage", null, null, 6);
                        } else if (!signers.isEmpty() && signers.equals(installed.signers)) {
                            long version = candidate.versionCode;
                            // The version must exceed the installed one and equal the release's.
                            // With installed 10 and release 11, archive 11 passes, while archive
                            // 10 or 12 gives NotNewer.
                            if (version <= installed.versionCode || version != release.versionCode) {
                                error = new NotNewerError("NotNewer", null, null, 6);
                            }
                        } else {
                            error = new WrongSignerError("WrongSigner", null, null, 6);
                        }
                    }
                    // null means the archive passed every check.
                    return error;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    ClipSyncManager manager = (ClipSyncManager) this.owner;
                    ClipDatabase store = manager.database;
                    State queryState = (MutableState) firstArg;
                    // The query text comes from firstArg's current value; clips holds every match
                    // before any board filtering.
                    Iterable clips = ClipDatabase.searchClips(store, (String) queryState.getValue(), 2);
                    String boardId = (String) ((MutableState) secondArg).getValue();
                    // A null board id returns the query's clips untouched.
                    if (boardId != null) {
                        SQLiteOpenHelper helper = manager.database;
                        Cursor cursor = helper.getReadableDatabase()
                                .rawQuery("select i.clip from board_items i join clips c on c.id = i.clip and c.deleted = 0\n            where i.board = ? and i.deleted = 0 order by i.sort_key, i.id",
                                new String[]{boardId});
                        List clipIds;
                        try {
                            SequenceStep nextId = new SequenceStep(2);
                            nextId.captured = cursor;
                            VarHandle.storeStoreFence();
                            clipIds = SequencesKt.toList(SequencesKt.generateSequence(nextId));
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                // The cursor goes to CloseableKt.closeFinally with the failure here and with null
                                // after success, so both paths pass it there before the ids are
                                // used.
                                CloseableKt.closeFinally(cursor, e);
                            }
                        }
                        CloseableKt.closeFinally(cursor, null);
                        // Map each clip id on the board to its position there.
                        IteratorFactory iteratorFactory = new IteratorFactory(0);
                        iteratorFactory.list = clipIds;
                        VarHandle.storeStoreFence();
                        IndexingIterable indexed = new IndexingIterable(0);
                        indexed.iteratorFactory = iteratorFactory;
                        VarHandle.storeStoreFence();
                        // The map's initial capacity comes from collectionSizeOrDefault(indexed, 10) through mapCapacity,
                        // with a floor of 16.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexed, 10));
                        int size = capacity < 16 ? 16 : capacity;
                        Map positions = new LinkedHashMap<>(size);
                        Iterator iterator = indexed.iterator();
                        while (true) {
                            IndexingIterator indexing = (IndexingIterator) iterator;
                            if (!indexing.iterator.hasNext()) {
                                break;
                            }
                            IndexedValue entry = (IndexedValue) indexing.next();
                            int index = entry.index;
                            // A clip id listed twice on the board keeps its last index, because
                            // put replaces the earlier value.
                            positions.put((String) entry.value, new Integer(index));
                        }
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : clips) {
                            // Clips not on the board are dropped, and board ids with no matching
                            // clip in the query result add nothing.
                            if (positions.containsKey(((ClipRequest) item).id)) {
                                filtered.add(item);
                            }
                        }
                        ComparatorLambda comparator = new ComparatorLambda(0);
                        comparator.captured = positions;
                        VarHandle.storeStoreFence();
                        // The filtered list and a comparator that captures positions go to sortedWith,
                        // and its result is returned.
                        return CollectionsKt.sortedWith(filtered, comparator);
                    }
                    return clips;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    VariantRunner firstValue = (VariantRunner) firstArg;
                    VariantValue secondValue = (VariantValue) secondArg;
                    // Both calls use the same scope and values and differ only in the VariantTask variant,
                    // 1 then 2. The first call's result is discarded and the second's is returned.
                    CoroutineLauncher.launch(scope, null, new VariantTask(firstValue, secondValue, null, 1), 1);
                    return CoroutineLauncher.launch(scope, null, new VariantTask(firstValue, secondValue, null, 2), 1);
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    UpdateManager manager = (UpdateManager) this.owner;
                    UpdateState state = manager.state();
                    ReadyToInstall ready = (ReadyToInstall) firstArg;
                    // Identity comparison: if the manager has moved to any other state object
                    // since this task was made, nothing happens.
                    if (state == ready) {
                        // Unwrap context wrappers until the hosting activity is found.
                        Context context = (Context) secondArg;
                        Activity activity;
                        while (true) {
                            if (context instanceof Activity) {
                                activity = (Activity) context;
                                break;
                            }
                            // Stops with null at the first context that is neither an Activity nor
                            // a ContextWrapper.
                            if (!(context instanceof ContextWrapper)) {
                                activity = null;
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                        if (activity == null) {
                            // With no hosting activity the intent is never started, and fail
                            // receives null because no exception occurred.
                            manager.fail(null);
                            return unit;
                        }
                        try {
                            activity.startActivity(ready.intent);
                            UpdateState current = manager.state();
                            // The state is read again after startActivity. Only if it is still
                            // ReadyToInstall does the manager move to Installing, with the release
                            // taken from that current state.
                            if (current instanceof ReadyToInstall) {
                                Release release = ((ReadyToInstall) current).release;
                                manager.setState(new Installing(release, false));
                                Job updateJob = manager.installJob;
                                if (updateJob != null) {
                                    // Any earlier installJob receives cancel(null) before it is
                                    // replaced by an UpdateTask of variant 7 started on
                                    // manager.scope.
                                    updateJob.cancel(null);
                                }
                                manager.installJob = CoroutineLauncher.launch(manager.scope, null, new UpdateTask(manager, release, null, 7), 3);
                            }
                            return unit;
                        } catch (Exception e) {
                            manager.fail(e);
                            return unit;
                        }
                    }
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The stage-4 constructor leaves owner unset; create fills it in after creating the task.
     */
    public PairingTask(VariantRunner firstArg, VariantValue secondArg, Continuation continuation) {
        super(2, continuation);
        this.stage = 4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int stage = this.stage;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) first;
        Continuation continuation = (Continuation) second;
        // Each call gets a new task from create bound to the given continuation, so this instance can
        // be invoked repeatedly. Stages 1 and 5 return Unit.INSTANCE regardless of invokeSuspend's result; the
        // others return its result.
        switch (stage) {
            case 0:
                return ((PairingTask) create(continuation, scope)).invokeSuspend(unit);
            case 1: {
                ((PairingTask) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            }
            case 2:
                return ((PairingTask) create(continuation, scope)).invokeSuspend(unit);
            case 3:
                return ((PairingTask) create(continuation, scope)).invokeSuspend(unit);
            case 4:
                return ((PairingTask) create(continuation, scope)).invokeSuspend(unit);
            default: {
                ((PairingTask) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int stage = this.stage;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (stage) {
            case 0:
                return new PairingTask((ClipSyncManager) this.owner, (String) firstArg, (String) secondArg, continuation, 0);
            case 1:
                return new PairingTask((ClipSyncManager) this.owner, (AesGcmCipher) firstArg, (byte[]) secondArg, continuation, 1);
            case 2:
                return new PairingTask((UpdateManager) this.owner, (File) firstArg, (Release) secondArg, continuation, 2);
            case 3:
                return new PairingTask((ClipSyncManager) this.owner, (MutableState) firstArg, (MutableState) secondArg, continuation, 3);
            case 4: {
                PairingTask task = new PairingTask((VariantRunner) firstArg, (VariantValue) secondArg, continuation);
                task.owner = value;
                return task;
            }
            default:
                return new PairingTask((UpdateManager) this.owner, (ReadyToInstall) firstArg, (Context) secondArg, continuation, 5);
        }
    }

    /**
     * Throws the given throwable as it is, checked or not. The RuntimeException return type only
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
