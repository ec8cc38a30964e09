/*
 * Runs one of seven unrelated background tasks, chosen by label, as a resumable two-argument
 * coroutine body. A caller invokes it with a scope and a completion callback. invoke asks create
 * for a fresh copy with the same input and extra operands, then drives that copy's invokeSuspend
 * with Unit. invokeSuspend switches on label to do one of these: check a sync key, run a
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
import kotlin.io.ConstantsKt;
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
     * First operand, typed by label: a ClipSyncManager or UpdateInstaller. For label 4
     * it instead holds the scope that the new job is launched in.
     */
    public Object input;
    /**
     * Second operand, also typed by label: an AesGcmCipher, ChangeFlags, ClipResult, RestartableJob,
     * IdTokenCredential or File. Label 3 leaves the scope here and never reads it.
     */
    public Object extra;

    /**
     * General constructor for the labels whose two operands are known up front. Operands must have
     * the types that create and invokeSuspend cast them to for that label, or the first run fails
     * with ClassCastException.
     */
    public AppTaskCoroutine(Object input, Object extra, Continuation callback, int label) {
        super(2, callback);
        this.label = label;
        this.input = input;
        this.extra = extra;
    }

    /**
     * Casts the first argument to the scope and the second to the completion callback, then always
     * runs a new copy from create rather than this instance. Labels 1 and 5 drop the copy's result
     * and return Unit. Both of those branches only ever finish with Unit or a throw,
     * so callers see the same value either way.
     */
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        Unit voidResult = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (this.label) {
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
     * new callback. Labels 3 and 4 use the two-argument constructors and store the scope value in
     * the field the task leaves free: extra for label 3, input for label 4, where the job launch
     * needs it. Any label outside 0 to 5 becomes 6.
     */
    @Override
    public final Continuation create(Continuation callback, Object value) {
        switch (this.label) {
            case 0:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (AesGcmCipher) this.extra, callback, 0);
            case 1:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (ChangeFlags) this.extra, callback, 1);
            case 2:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (ClipResult) this.extra, callback, 2);
            case 3:
                AppTaskCoroutine teardown = new AppTaskCoroutine((ClipSyncManager) this.input, callback);
                teardown.extra = value;
                return teardown;
            case 4:
                AppTaskCoroutine restart = new AppTaskCoroutine((RestartableJob) this.extra, callback);
                restart.input = value;
                return restart;
            case 5:
                return new AppTaskCoroutine((ClipSyncManager) this.input, (IdTokenCredential) this.extra, callback, 5);
            default:
                return new AppTaskCoroutine((UpdateInstaller) this.input, (File) this.extra, callback, 6);
        }
    }

    /**
     * Runs the branch for label on the resumed value result, which each branch first passes to
     * ResultKt.throwOnFailure. The outer catch rethrows every throwable through sneakyThrow, so
     * checked exceptions such as ServerException leave without a throws clause.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object voidResult = Unit.INSTANCE;
            Object outcome = null;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    boolean same = true;
                    // True only when the manager's sync engine reports KeyStatus.Same for the
                    // AesGcmCipher in extra; every other status gives false.
                    if (((ClipSyncManager) this.input).api.fetchKeyStatus((AesGcmCipher) this.extra) != KeyStatus.Same) {
                        same = false;
                    }
                    return Boolean.valueOf(same);
                case 1:
                    ResultKt.throwOnFailure(result);
                    ClipSyncManager clipSyncManager = (ClipSyncManager) this.input;
                    ChangeFlags changeFlags = (ChangeFlags) this.extra;
                    SyncEngine api = clipSyncManager.api;
                    // Reads whether the active network is metered. Any failure here is wrapped as
                    // a Failure and treated below as not metered, so the pass still runs.
                    try {
                        Object systemService = clipSyncManager.app.getSystemService("connectivity");
                        outcome = Boolean.valueOf(((ConnectivityManager) systemService).isActiveNetworkMetered());
                    } catch (Throwable error) {
                        outcome = ResultKt.createFailure(error);
                    }
                    boolean metered = ((Boolean) (outcome instanceof Failure ? Boolean.FALSE : outcome)).booleanValue();
                    Objects.requireNonNull(api);
                    // The user id comes from the session's user JSON. A missing object, a missing
                    // key or an empty string all end the pass with code signed_out before any key
                    // work.
                    JSONObject user = ((SessionManager) api.session).user;
                    String userId = user != null ? user.optString("userId") : null;
                    if ((userId == null || userId.length() == 0) && (userId = null) == null) {
                        String code = "signed_out";
                        ServerException error = new ServerException(code);
                        error.code = code;
                        throw error;
                    }
                    // A null current key from the holder stops the pass with key_mismatch.
                    AesGcmCipher key = ((KeyHolder) api.state).keyState.get();
                    if (key == null) {
                        String code = "key_mismatch";
                        ServerException error = new ServerException(code);
                        error.code = code;
                        throw error;
                    }
                    // The server key check is cached in verifiedKeyId and timestamp. It is skipped when
                    // the last verified key id matches this key and at most 60000 ms have passed.
                    // If the key was verified at 1,000,000, a pass at 1,050,000 skips the check,
                    // while one at 1,070,000, or one with a different key id, repeats it.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (!Intrinsics.areEqual(api.verifiedKeyId, key.keyId()) || currentTimeMillis - api.timestamp > 60000) {
                        // A true result from isClosed stops the pass with code closed
                        // before the key status is fetched.
                        if (api.isClosed()) {
                            String closed = "closed";
                            ServerException closedError = new ServerException(closed);
                            closedError.code = closed;
                            throw closedError;
                        }
                        if (api.fetchKeyStatus(key) != KeyStatus.Same) {
                            String code = "key_mismatch";
                            ServerException error = new ServerException(code);
                            error.code = code;
                            throw error;
                        }
                        // The key id and time are recorded only after a Same status, and that
                        // opens the 60-second window for later passes.
                        api.verifiedKeyId = key.keyId();
                        api.timestamp = currentTimeMillis;
                    }
                    try {
                        EnumEntries entries = BoardSync.ENTRIES;
                        Iterator iterator = entries.iterator();
                        ServerException tooMany = null;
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
                                api.pushPending(boardSync, key);
                            } catch (ServerException exception) {
                                tooMany = exception;
                                if (!tooMany.code.equals("too_many")) {
                                    throw tooMany;
                                }
                            }
                            // Any board whose pull returns true marks the shared ChangeFlags, so
                            // the caller still sees earlier changes when a later board fails.
                            if (api.pullChanges(boardSync, userId, key, metered)) {
                                changeFlags.changed = true;
                            }
                        }
                        // The last too_many failure is rethrown only after every board has been
                        // pulled.
                        if (tooMany != null) {
                            throw tooMany;
                        }
                        return voidResult;
                    } catch (ServerException failure) {
                        api.verifiedKeyId = null;
                        throw failure;
                    }
                // Turns clipboard content into a ClipRequest that uses one time for both
                // timestamps and carries the helper's device name. Returns null when nothing usable is
                // found.
                case 2:
                    ResultKt.throwOnFailure(result);
                    ClipboardHelper clipboardHelper = ((ClipSyncManager) this.input).clipboardHelper;
                    ClipResult clipResult = (ClipResult) this.extra;
                    long now = System.currentTimeMillis();
                    Objects.requireNonNull(clipboardHelper);
                    String deviceName = clipboardHelper.deviceName;
                    Objects.requireNonNull(clipResult);
                    if (clipResult instanceof TextClip) {
                        TextClip textClip = (TextClip) clipResult;
                        String text = textClip.text;
                        String html = textClip.html;
                        // Null or blank text yields no request: outcome stays null and is returned.
                        // The kind is chosen from the trimmed text in a fixed order: URL pattern
                        // first, then hex-color pattern, then RichText when HTML is present,
                        // otherwise Text. A text matching both patterns therefore counts as a
                        // Link. The request still stores the untrimmed text.
                        if (text != null && !StringsKt.isBlank(text)) {
                            String uuid = UUID.randomUUID().toString();
                            uuid.getClass();
                            String trimmed = StringsKt.trim(text).toString();
                            ClipKind clipKind = ClipboardHelper.urlPattern.matches(trimmed) ? ClipKind.Link : ClipboardHelper.hexColorPattern.matches(trimmed) ? ClipKind.Color : html != null ? ClipKind.RichText : ClipKind.Text;
                            outcome = new ClipRequest(uuid, clipKind, text, html, null, now, now, deviceName, 2352);
                        }
                    } else if (clipResult instanceof UriClip) {
                        Uri uri = ((UriClip) clipResult).uri;
                        try {
                            // A null stream from the content resolver ends with null rather than
                            // an error.
                            InputStream stream = clipboardHelper.context.getContentResolver().openInputStream(uri);
                            if (stream == null) {
                                return null;
                            }
                            byte[] readBytes;
                            try {
                                // The whole content is read into memory. The buffer starts at the
                                // larger of 8192 bytes and the stream's available count, and
                                // copying goes in 8192-byte chunks. On failure the stream is
                                // closed with closeFinally and the original throwable is rethrown;
                                // on success it is closed just after.
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(ConstantsKt.DEFAULT_BUFFER_SIZE, stream.available()));
                                ByteStreamsKt.copyTo(stream, buffer, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                readBytes = buffer.toByteArray();
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } catch (Throwable rethrown) {
                                    CloseableKt.closeFinally(stream, error);
                                    throw rethrown;
                                }
                            }
                            stream.close();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode reports the MIME type and size without building
                            // a bitmap. A null MIME type means the bytes did not decode as an
                            // image, and the result is null.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(readBytes, 0, readBytes.length, options);
                            String mimeType = options.outMimeType;
                            if (mimeType == null) {
                                return null;
                            }
                            // PNG or JPEG data of at most 524288 bytes is kept as read. Anything
                            // larger, or in another format, is decoded and re-encoded through
                            // toJpegPayload. A 600,000-byte PNG or a small GIF takes the second
                            // path, and a null payload from it gives null.
                            EncodedImage encodedImage = (readBytes.length <= 524288 && (mimeType.equals("image/png") || mimeType.equals("image/jpeg"))) ? new EncodedImage(mimeType, readBytes, options.outWidth, options.outHeight) : ClipboardHelper.toJpegPayload(ImageDecoder.decodeBitmap(ImageDecoder.createSource(readBytes), new DecodeListener()));
                            if (encodedImage == null) {
                                return null;
                            }
                            String uuid = UUID.randomUUID().toString();
                            uuid.getClass();
                            outcome = new ClipRequest(uuid, ClipKind.Image, null, null, new EncodedImage(encodedImage.mimeType, encodedImage.data, encodedImage.width, encodedImage.height), now, now, deviceName, 2348);
                        } catch (Throwable error) {
                            outcome = ResultKt.createFailure(error);
                        }
                        // Any throwable in the URI path becomes a Failure, and the method returns
                        // null instead of throwing.
                        if (outcome instanceof Failure) {
                            return null;
                        }
                    } else {
                        // Any other ClipResult subtype is reported and null is returned.
                        Unreachable.fail();
                    }
                    return outcome;
                // Each teardown step sits in its own try, so one failure does not stop the next.
                // First the stored push token's server row is deleted, then the session is
                // cleared, then the pending store is emptied.
                case 3:
                    ResultKt.throwOnFailure(result);
                    String pushToken = ((ClipSyncManager) this.input).prefs.getString("pushToken", null);
                    if (pushToken != null) {
                        try {
                            ClipSyncManager manager = (ClipSyncManager) this.input;
                            Objects.requireNonNull(manager.api);
                            // The token goes through encodeQuery before being appended to the eq.
                            // filter, and the request carries a Content-Profile header. Any
                            // failure of the DELETE is dropped.
                            String path = "rest/v1/push_tokens?token=eq.".concat(SyncEngine.encodeQuery(pushToken));
                            Map<String, String> headers = Collections.singletonMap("Content-Profile", "cliplark");
                            headers.getClass();
                            manager.api.request("DELETE", path, headers, null);
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                    }
                    try {
                        ((ClipSyncManager) this.input).session.clear();
                    } catch (Throwable error) {
                        ResultKt.createFailure(error);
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
                        File[] files = clipDatabase.imageDir.listFiles();
                        if (files != null) {
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                files[i].delete();
                            }
                        }
                    } catch (Throwable error) {
                        // Only a failure in the store step reaches the caller; token and session
                        // failures are discarded.
                        voidResult = ResultKt.createFailure(error);
                    }
                    // The outcome, Unit or the Failure, is returned inside a ResultHolder
                    // instead of being thrown. The fence keeps the value write ahead of later
                    // stores that publish the holder.
                    ResultHolder holder = new ResultHolder();
                    holder.value = voidResult;
                    VarHandle.storeStoreFence();
                    return holder;
                case 4:
                    ResultKt.throwOnFailure(result);
                    RestartableJob restartableJob = (RestartableJob) this.extra;
                    // Takes the running job out of current, then launches a new one in the scope
                    // held in input, with a SuspendTask that receives the previous handle. The
                    // compare-and-set installs the new handle only if current is still null. It
                    // returns false when another caller stored a job in between; the new job is
                    // already running by then and is not kept in current.
                    Job previousJob = (Job) restartableJob.current.getAndSet(null);
                    return Boolean.valueOf(restartableJob.current.compareAndSet(null, CoroutineLauncher.launch((CoroutineScope) this.input, null, new SuspendTask(previousJob, restartableJob, null, 15), 3)));
                case 5:
                    ResultKt.throwOnFailure(result);
                    SessionManager sessionManager = ((ClipSyncManager) this.input).session;
                    IdTokenCredential credential = (IdTokenCredential) this.extra;
                    Objects.requireNonNull(credential);
                    // Sends the provider name, ID token and nonce to the token endpoint, then maps
                    // the HTTP status to an outcome.
                    JSONObject body = new JSONObject().put("provider", "google").put("id_token", credential.idToken).put("nonce", credential.nonce);
                    body.getClass();
                    PairState response = sessionManager.post("token?grant_type=id_token", body);
                    int status = ((Number) response.first).intValue();
                    String responseBody = (String) response.second;
                    // Status 429 gives too_often. Status 400, 401, 403 or 422 gives
                    // email_not_confirmed when the body mentions that the provider email needs
                    // verification, and google_refused otherwise. Any other status outside 200 to
                    // 299 gives server. For example, 422 with that phrase yields
                    // email_not_confirmed, 500 yields server, and 204 stores the body as the
                    // session.
                    if (status == 429) {
                        String code = "too_often";
                        ServerException error = new ServerException(code);
                        error.code = code;
                        throw error;
                    } else if (CollectionsKt.listOf(new Integer[]{400, 401, 403, 422}).contains(Integer.valueOf(status))) {
                        String code;
                        if (StringsKt.contains(responseBody, "provider_email_needs_verification", false)) {
                            code = "email_not_confirmed";
                        } else {
                            code = "google_refused";
                        }
                        ServerException error = new ServerException(code);
                        error.code = code;
                        throw error;
                    } else if (200 > status || status >= 300) {
                        String code = "server";
                        ServerException error = new ServerException(code);
                        error.code = code;
                        throw error;
                    } else {
                        sessionManager.storeSession(responseBody);
                        return voidResult;
                    }
                default:
                    ResultKt.throwOnFailure(result);
                    // Creates an installer session for this app's own package, sized to the file,
                    // and returns its id once the package has been written and committed.
                    PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    UpdateInstaller updateInstaller = (UpdateInstaller) this.input;
                    File file = (File) this.extra;
                    Context context = updateInstaller.context;
                    sessionParams.setAppPackageName(context.getPackageName());
                    sessionParams.setSize(file.length());
                    int sessionId = updateInstaller.packageInstaller().createSession(sessionParams);
                    // Only the steps after session creation are covered. An Exception while
                    // opening, writing or committing abandons the session, ignores any abandon
                    // failure and throws InstallException with the original's text. A failure in
                    // createSession itself propagates unchanged, and throwables that are not
                    // Exceptions skip the abandon.
                    try {
                        PackageInstaller.Session session = updateInstaller.packageInstaller().openSession(sessionId);
                        try {
                            // The file is written as update.apk in 262144-byte chunks. The input
                            // stream is closed with closeFinally on failure and closed normally
                            // otherwise.
                            OutputStream output = session.openWrite("update.apk", 0L, file.length());
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                try {
                                    output.getClass();
                                    ByteStreamsKt.copyTo(fileInputStream, output, 262144);
                                } catch (Throwable error) {
                                    try {
                                        throw error;
                                    } catch (Throwable rethrown) {
                                        CloseableKt.closeFinally(fileInputStream, error);
                                        throw rethrown;
                                    }
                                }
                                fileInputStream.close();
                                // fsync forces the written bytes to storage before the stream is
                                // closed and the session committed.
                                session.fsync(output);
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } catch (Throwable rethrown) {
                                    CloseableKt.closeFinally(output, error);
                                    throw rethrown;
                                }
                            }
                            output.close();
                            // The install result is broadcast to UpdateStatusReceiver, limited to
                            // this package. Using the session id as the request code keeps
                            // PendingIntents for different sessions apart.
                            Intent intent = new Intent(context, UpdateStatusReceiver.class).setPackage(context.getPackageName());
                            intent.getClass();
                            session.commit(PendingIntent.getBroadcast(context, sessionId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } catch (Throwable rethrown) {
                                CloseableKt.closeFinally(session, error);
                                throw rethrown;
                            }
                        }
                        // The session is closed only after commit, and its id is returned as the
                        // result.
                        session.close();
                        return new Integer(sessionId);
                    } catch (Exception error) {
                        try {
                            updateInstaller.packageInstaller().abandonSession(sessionId);
                        } catch (Throwable ignored) {
                            ResultKt.createFailure(ignored);
                        }
                        throw new InstallException(error.toString());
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
