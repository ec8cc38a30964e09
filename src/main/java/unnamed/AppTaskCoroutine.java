/*
 * Runs one of seven unrelated background tasks, chosen by label, as a resumable two-argument
 * coroutine body. A caller invokes it with a scope and a completion callback. invoke asks create
 * for a fresh copy with the same input and extra operands, then drives that copy's invokeSuspend
 * with VoidResult. invokeSuspend switches on label to do one of these: check a sync key, run a
 * push-and-pull pass over every board, turn clipboard content into a ClipRequest, tear down the
 * stored token, session and pending data, restart a job, exchange an ID token for a session, or
 * stage and commit an update package. Failures leave as ServerException codes, as InstallException
 * or inside a returned holder, depending on the task.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.velsatix.kit.updates.UpdateStatusReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

import java.util.Iterator;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AppTaskCoroutine extends Awaitable implements Function2<Object, Object, Object> {
    /**
     * Selects the task for the whole life of the instance. create copies it, so every fresh copy
     * runs the same branch. Values 0 to 5 have their own cases, and anything else falls through to
     * the update install.
     */
    public final int label;
    /**
     * First operand, typed by label: a ClipSyncManager, Scheduler or UpdateInstaller. For label 4
     * it instead holds the scope that the new job is launched in.
     */
    public Object input;
    /**
     * Second operand, also typed by label: a SyncKey, ChangeFlags, ClipResult, RestartableJob,
     * IdTokenCredential or File. Label 3 leaves the scope here and never reads it.
     */
    public Object extra;

    /**
     * General constructor for the labels whose two operands are known up front. Operands must have
     * the types that create and invokeSuspend cast them to for that label, or the first run fails
     * with ClassCastException.
     */
    public AppTaskCoroutine(Object o, Object o2, Continuation callback, int i) {
        super(2, callback);
        this.label = i;
        this.input = o;
        this.extra = o2;
    }

    /**
     * Casts the first argument to the scope and the second to the completion callback, then always
     * runs a new copy from create rather than this instance. Labels 1 and 5 drop the copy's result
     * and return VoidResult. Both of those branches only ever finish with VoidResult or a throw,
     * so callers see the same value either way.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit voidResult = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        int i = this.label;
        switch (i) {
            case 0:
                return ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
            case 1:
                ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
                return voidResult;
            case 2:
                return ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
            case 3:
                return ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
            case 4:
                return ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
            case 5:
                ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
                return voidResult;
            default:
                return ((AppTaskCoroutine) create(completion, scope)).invokeSuspend(voidResult);
        }
    }

    /**
     * Builds the copy that invoke runs, passing input and extra along unchanged and attaching the
     * new callback. Labels 3 and 4 use the two-argument constructors and store the scope obj in
     * the field the task leaves free: extra for label 3, input for label 4, where the job launch
     * needs it. Any label outside 0 to 5 becomes 6.
     */
    @Override
    public final Continuation create(Continuation callback, Object obj) {
        switch (this.label) {
            case 0:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (AesGcmCipher) this.extra, callback, 0);
            case 1:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (ChangeFlags) this.extra, callback, 1);
            case 2:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (ClipResult) this.extra, callback, 2);
            case 3:
                AppTaskCoroutine coroutine = new AppTaskCoroutine((ClipSyncManager) this.input, callback);
                coroutine.extra = obj;
                return coroutine;
            case 4:
                AppTaskCoroutine coroutine2 = new AppTaskCoroutine((RestartableJob) this.extra, callback);
                coroutine2.input = obj;
                return coroutine2;
            case 5:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (IdTokenCredential) this.extra, callback, 5);
            default:
                return new AppTaskCoroutine((UpdateInstaller) this.input, (File) this.extra, callback, 6);
        }
    }

    /**
     * Runs the branch for label on the resumed value obj, which each branch first passes to
     * ResultKt.throwOnFailure. The outer catch rethrows every throwable through sneakyThrow, so
     * checked exceptions such as ServerException leave without a throws clause.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object voidResult = Unit.INSTANCE;
            Object obj2 = null;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    boolean z = true;
                    // True only when the manager's sync engine reports KeyStatus.Same for the
                    // AesGcmCipher in extra; every other status gives false.
                    if (((ClipSyncManager) this.input).api.fetchKeyStatus((AesGcmCipher) this.extra) != KeyStatus.Same) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 1:
                    ResultKt.throwOnFailure(obj);
                    ClipSyncManager clipSyncManager = (ClipSyncManager) this.input;
                    ChangeFlags changeFlags = (ChangeFlags) this.extra;
                    SyncEngine retryPolicy = clipSyncManager.api;
                    // Reads whether the active network is metered. Any failure here is wrapped as
                    // a Failure and treated below as not metered, so the pass still runs.
                    try {
                        Object systemService = clipSyncManager.app.getSystemService("connectivity");
                        obj2 = Boolean.valueOf(((ConnectivityManager) systemService).isActiveNetworkMetered());
                    } catch (Throwable th) {
                        obj2 = ResultKt.createFailure(th);
                    }
                    boolean booleanValue = ((Boolean) (obj2 instanceof Failure ? Boolean.FALSE : obj2)).booleanValue();
                    Objects.requireNonNull(retryPolicy);
                    // The user id comes from the session's user JSON. A missing object, a missing
                    // key or an empty string all end the pass with code signed_out before any key
                    // work.
                    JSONObject jSONObject = (JSONObject) ((SessionManager) retryPolicy.session).user;
                    String optString = jSONObject != null ? jSONObject.optString("userId") : null;
                    if ((optString == null || optString.length() == 0) && (optString = (String) null) == null) {
                        String str = "signed_out";
                        ServerException serverException = new ServerException(str);
                        serverException.code = str;
                        throw serverException;
                    }
                    // A null current key from the holder stops the pass with key_mismatch.
                    AesGcmCipher f = ((KeyHolder) retryPolicy.state).keyState.get();
                    if (f == null) {
                        String str2 = "key_mismatch";
                        ServerException serverException2 = new ServerException(str2);
                        serverException2.code = str2;
                        throw serverException2;
                    }
                    // The server key check is cached in changed and generation. It is skipped when
                    // the last verified key id matches this key and at most 60000 ms have passed.
                    // If the key was verified at 1,000,000, a pass at 1,050,000 skips the check,
                    // while one at 1,070,000, or one with a different key id, repeats it.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (!Intrinsics.areEqual((String) retryPolicy.changed, f.keyId()) || currentTimeMillis - retryPolicy.timestamp > 60000) {
                        // A true result from checkSyncAllowed stops the pass with code closed
                        // before the key status is fetched.
                        if (retryPolicy.checkSyncAllowed()) {
                            String closed = "closed";
                            ServerException closedError = new ServerException(closed);
                            closedError.code = closed;
                            throw closedError;
                        }
                        if (retryPolicy.fetchKeyStatus(f) != KeyStatus.Same) {
                            String str3 = "key_mismatch";
                            ServerException serverException3 = new ServerException(str3);
                            serverException3.code = str3;
                            throw serverException3;
                        }
                        // The key id and time are recorded only after a Same status, and that
                        // opens the 60-second window for later passes.
                        retryPolicy.changed = f.keyId();
                        retryPolicy.timestamp = currentTimeMillis;
                    }
                    try {
                        EnumEntries entries = BoardSync.ENTRIES;
                        Iterator iterator = entries.iterator();
                        ServerException e = null;
                        // Each board is pushed and then pulled in turn. A push that fails with
                        // code too_many is remembered, and the loop still pulls that board and
                        // moves on to the next. Any other push failure stops the loop at once.
                        while (iterator.hasNext()) {
                            BoardSync boardSync = (BoardSync) iterator.next();
                            try {
                                // never runs; lets the catch below compile when ServerException is checked
                                if (false) {
                                    throw (ServerException) null;
                                }
                                retryPolicy.pushPending(boardSync, f);
                            } catch (ServerException exception) {
                                e = exception;
                                if (!e.code.equals("too_many")) {
                                    throw e;
                                }
                            }
                            // Any board whose pull returns true marks the shared ChangeFlags, so
                            // the caller still sees earlier changes when a later board fails.
                            if (retryPolicy.pullChanges(boardSync, optString, f, booleanValue)) {
                                changeFlags.changed = true;
                            }
                        }
                        // The last too_many failure is rethrown only after every board has been
                        // pulled.
                        if (e != null) {
                            throw e;
                        }
                        return voidResult;
                    } catch (ServerException failure) {
                        retryPolicy.changed = null;
                        throw failure;
                    }
                // Turns clipboard content into a ClipRequest that uses one time for both
                // timestamps and carries the helper's device name. Returns null when nothing usable is
                // found.
                case 2:
                    ResultKt.throwOnFailure(obj);
                    ClipboardHelper clipboardHelper = ((ClipSyncManager) this.input).clipboardHelper;
                    ClipResult clipResult = (ClipResult) this.extra;
                    RegexRule regex = ClipboardHelper.urlPattern;
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Objects.requireNonNull(clipboardHelper);
                    String str4 = clipboardHelper.deviceName;
                    Objects.requireNonNull(clipResult);
                    if (clipResult instanceof TextClip) {
                        TextClip textClip = (TextClip) clipResult;
                        String str5 = textClip.text;
                        String str6 = textClip.html;
                        // Null or blank text yields no request: obj2 stays null and is returned.
                        // The kind is chosen from the trimmed text in a fixed order: URL pattern
                        // first, then hex-color pattern, then RichText when HTML is present,
                        // otherwise Text. A text matching both patterns therefore counts as a
                        // Link. The request still stores the untrimmed text.
                        if (str5 != null && !StringsKt.isBlank(str5)) {
                            String uuid = UUID.randomUUID().toString();
                            uuid.getClass();
                            String obj3 = StringsKt.trim(str5).toString();
                            ClipKind clipKind = ClipboardHelper.urlPattern.matches(obj3) ? ClipKind.Link : ClipboardHelper.hexColorPattern.matches(obj3) ? ClipKind.Color : str6 != null ? ClipKind.RichText : ClipKind.Text;
                            obj2 = new ClipRequest(uuid, clipKind, str5, str6, null, currentTimeMillis2, currentTimeMillis2, str4, 2352);
                        }
                    } else if (clipResult instanceof UriClip) {
                        Uri uri = ((UriClip) clipResult).uri;
                        try {
                            // A null stream from the content resolver ends with null rather than
                            // an error.
                            InputStream openInputStream = clipboardHelper.context.getContentResolver().openInputStream(uri);
                            if (openInputStream == null) {
                                return null;
                            }
                            byte[] readBytes;
                            try {
                                // The whole content is read into memory. The buffer starts at the
                                // larger of 8192 bytes and the stream's available count, and
                                // copying goes in 8192-byte chunks. On failure the stream is
                                // closed with closeFinally and the original throwable is rethrown;
                                // on success it is closed just after.
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                                ByteStreamsKt.copyTo(openInputStream, buffer, 8192);
                                readBytes = buffer.toByteArray();
                            } catch (Throwable th2) {
                                try {
                                    throw th2;
                                } catch (Throwable th3) {
                                    CloseableKt.closeFinally(openInputStream, th2);
                                    throw th3;
                                }
                            }
                            openInputStream.close();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode reports the MIME type and size without building
                            // a bitmap. A null MIME type means the bytes did not decode as an
                            // image, and the result is null.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(readBytes, 0, readBytes.length, options);
                            String str7 = options.outMimeType;
                            if (str7 == null) {
                                return null;
                            }
                            // PNG or JPEG data of at most 524288 bytes is kept as read. Anything
                            // larger, or in another format, is decoded and re-encoded through
                            // toJpegPayload. A 600,000-byte PNG or a small GIF takes the second
                            // path, and a null payload from it gives null.
                            EncodedImage encodedImage = (readBytes.length <= 524288 && (str7.equals("image/png") || str7.equals("image/jpeg"))) ? new EncodedImage(str7, readBytes, options.outWidth, options.outHeight) : ClipboardHelper.toJpegPayload(ImageDecoder.decodeBitmap(ImageDecoder.createSource(readBytes), new DecodeListener()));
                            if (encodedImage == null) {
                                return null;
                            }
                            String uuid2 = UUID.randomUUID().toString();
                            uuid2.getClass();
                            obj2 = new ClipRequest(uuid2, ClipKind.Image, null, null, new EncodedImage(encodedImage.mimeType, encodedImage.data, encodedImage.width, encodedImage.height), currentTimeMillis2, currentTimeMillis2, str4, 2348);
                        } catch (Throwable th4) {
                            obj2 = ResultKt.createFailure(th4);
                        }
                        // Any throwable in the URI path becomes a Failure, and the method returns
                        // null instead of throwing.
                        if (obj2 instanceof Failure) {
                            return null;
                        }
                    } else {
                        // Any other ClipResult subtype is reported and null is returned.
                        Unreachable.fail();
                    }
                    return obj2;
                // Each teardown step sits in its own try, so one failure does not stop the next.
                // First the stored push token's server row is deleted, then the session is
                // cleared, then the pending store is emptied.
                case 3:
                    ResultKt.throwOnFailure(obj);
                    String string = ((ClipSyncManager) this.input).prefs.getString("pushToken", null);
                    if (string != null) {
                        try {
                            ClipSyncManager clipSyncManager2 = (ClipSyncManager) this.input;
                            Objects.requireNonNull(clipSyncManager2.api);
                            // The token goes through encodeQuery before being appended to the eq.
                            // filter, and the request carries a Content-Profile header. Any
                            // failure of the DELETE is dropped.
                            String concat = "rest/v1/push_tokens?token=eq.".concat(SyncEngine.encodeQuery(string));
                            Map<String, String> singletonMap = Collections.singletonMap("Content-Profile", "cliplark");
                            singletonMap.getClass();
                            clipSyncManager2.api.request("DELETE", concat, singletonMap, null);
                        } catch (Throwable th5) {
                            ResultKt.createFailure(th5);
                        }
                    }
                    try {
                        ((ClipSyncManager) this.input).session.clear();
                    } catch (Throwable th6) {
                        ResultKt.createFailure(th6);
                    }
                    try {
                        // Runs StoreTask(1) against the database inside a transaction, then
                        // deletes every file in imageDir. listFiles returns null when the
                        // directory cannot be listed, and in that case nothing is deleted.
                        ClipDatabase clipDatabase = ((ClipSyncManager) this.input).database;
                        Objects.requireNonNull(clipDatabase);
                        StoreTask storeTask = new StoreTask(1);
                        storeTask.store = clipDatabase;
                        VarHandle.storeStoreFence();
                        clipDatabase.runInTransaction(storeTask);
                        File[] listFiles = clipDatabase.imageDir.listFiles();
                        if (listFiles != null) {
                            int length = listFiles.length;
                            for (int i = 0; i < length; i++) {
                                listFiles[i].delete();
                            }
                        }
                    } catch (Throwable th7) {
                        // Only a failure in the store step reaches the caller; token and session
                        // failures are discarded.
                        voidResult = ResultKt.createFailure(th7);
                    }
                    // The outcome, VoidResult or the Failure, is returned inside a ResultHolder
                    // instead of being thrown. The fence keeps the value write ahead of later
                    // stores that publish the holder.
                    ResultHolder holder = new ResultHolder();
                    holder.value = voidResult;
                    VarHandle.storeStoreFence();
                    return holder;
                case 4:
                    ResultKt.throwOnFailure(obj);
                    RestartableJob restartableJob = (RestartableJob) this.extra;
                    // Takes the running job out of current, then launches a new one in the scope
                    // held in input, with a SuspendTask that receives the previous handle. The
                    // compare-and-set installs the new handle only if current is still null. It
                    // returns false when another caller stored a job in between; the new job is
                    // already running by then and is not kept in current.
                    Job previousJob = (Job) restartableJob.current.getAndSet(null);
                    return Boolean.valueOf(restartableJob.current.compareAndSet(null, CoroutineLauncher.launch((CoroutineScope) this.input, null, new SuspendTask(previousJob, restartableJob, null, 15), 3)));
                case 5:
                    ResultKt.throwOnFailure(obj);
                    SessionManager sessionManager = ((ClipSyncManager) this.input).session;
                    IdTokenCredential credential = (IdTokenCredential) this.extra;
                    Objects.requireNonNull(credential);
                    // Sends the provider name, ID token and nonce to the token endpoint, then maps
                    // the HTTP status to an outcome.
                    JSONObject put = new JSONObject().put("provider", "google").put("id_token", credential.idToken).put("nonce", credential.nonce);
                    put.getClass();
                    PairState post = sessionManager.post("token?grant_type=id_token", put);
                    int intValue = ((Number) post.first).intValue();
                    String str8 = (String) post.second;
                    // Status 429 gives too_often. Status 400, 401, 403 or 422 gives
                    // email_not_confirmed when the body mentions that the provider email needs
                    // verification, and google_refused otherwise. Any other status outside 200 to
                    // 299 gives server. For example, 422 with that phrase yields
                    // email_not_confirmed, 500 yields server, and 204 stores the body as the
                    // session.
                    if (intValue == 429) {
                        String str11 = "too_often";
                        ServerException serverException6 = new ServerException(str11);
                        serverException6.code = str11;
                        throw serverException6;
                    } else if (CollectionsKt.listOf(new Integer[]{400, 401, 403, 422}).contains(Integer.valueOf(intValue))) {
                        String str9;
                        if (StringsKt.contains(str8, "provider_email_needs_verification", false)) {
                            str9 = "email_not_confirmed";
                        } else {
                            str9 = "google_refused";
                        }
                        ServerException serverException4 = new ServerException(str9);
                        serverException4.code = str9;
                        throw serverException4;
                    } else if (200 > intValue || intValue >= 300) {
                        String str10 = "server";
                        ServerException serverException5 = new ServerException(str10);
                        serverException5.code = str10;
                        throw serverException5;
                    } else {
                        sessionManager.storeSession(str8);
                        return voidResult;
                    }
                default:
                    ResultKt.throwOnFailure(obj);
                    // Creates an installer session for this app's own package, sized to the file,
                    // and returns its id once the package has been written and committed.
                    PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
                    UpdateInstaller updateInstaller = (UpdateInstaller) this.input;
                    File file = (File) this.extra;
                    Context context = updateInstaller.context;
                    sessionParams.setAppPackageName(context.getPackageName());
                    sessionParams.setSize(file.length());
                    int createSession = updateInstaller.packageInstaller().createSession(sessionParams);
                    // Only the steps after session creation are covered. An Exception while
                    // opening, writing or committing abandons the session, ignores any abandon
                    // failure and throws InstallException with the original's text. A failure in
                    // createSession itself propagates unchanged, and throwables that are not
                    // Exceptions skip the abandon.
                    try {
                        PackageInstaller.Session openSession = updateInstaller.packageInstaller().openSession(createSession);
                        try {
                            // The file is written as update.apk in 262144-byte chunks. The input
                            // stream is closed with closeFinally on failure and closed normally
                            // otherwise.
                            OutputStream openWrite = openSession.openWrite("update.apk", 0L, file.length());
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                try {
                                    openWrite.getClass();
                                    ByteStreamsKt.copyTo(fileInputStream, openWrite, 262144);
                                } catch (Throwable th8) {
                                    try {
                                        throw th8;
                                    } catch (Throwable th9) {
                                        CloseableKt.closeFinally(fileInputStream, th8);
                                        throw th9;
                                    }
                                }
                                fileInputStream.close();
                                // fsync forces the written bytes to storage before the stream is
                                // closed and the session committed.
                                openSession.fsync(openWrite);
                            } catch (Throwable th10) {
                                try {
                                    throw th10;
                                } catch (Throwable th11) {
                                    CloseableKt.closeFinally(openWrite, th10);
                                    throw th11;
                                }
                            }
                            openWrite.close();
                            // The install result is broadcast to UpdateStatusReceiver, limited to
                            // this package. Using the session id as the request code keeps
                            // PendingIntents for different sessions apart.
                            Intent package_ = new Intent(context, UpdateStatusReceiver.class).setPackage(context.getPackageName());
                            package_.getClass();
                            openSession.commit(PendingIntent.getBroadcast(context, createSession, package_, 167772160).getIntentSender());
                        } catch (Throwable th12) {
                            try {
                                throw th12;
                            } catch (Throwable th13) {
                                CloseableKt.closeFinally(openSession, th12);
                                throw th13;
                            }
                        }
                        // The session is closed only after commit, and its id is returned as the
                        // result.
                        openSession.close();
                        return new Integer(createSession);
                    } catch (Exception e2) {
                        try {
                            updateInstaller.packageInstaller().abandonSession(createSession);
                        } catch (Throwable th14) {
                            ResultKt.createFailure(th14);
                        }
                        throw new InstallException(e2.toString());
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Constructor for label 4. Only the RestartableJob is known here; create fills input with the
     * launch scope.
     */
    public AppTaskCoroutine(RestartableJob restartableJob, Continuation callback) {
        super(2, callback);
        this.label = 4;
        this.extra = restartableJob;
    }

    /**
     * Constructor for label 3. Only the manager is needed; create puts the scope in extra, where
     * the task never reads it.
     */
    public AppTaskCoroutine(ClipSyncManager clipSyncManager, Continuation callback) {
        super(2, callback);
        this.label = 3;
        this.input = clipSyncManager;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
