/*
 * Runs one of many small no-argument actions, chosen by an integer fixed at construction, against
 * the object in the public target field, which must be set before invoke is called. invoke casts
 * target to whatever type the chosen case expects, so a kind paired with the wrong kind of target
 * fails with a ClassCastException. Most cases hand the work to the target in one line and return
 * either a value or Unit. Kind 10 builds and wires the whole application container, and kind 12
 * works out the window size of a view's host. Every kind above 28 falls through to the default
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.velsatix.cliplark.CliplarkApp;
import com.velsatix.cliplark.capture.CopyWatcher;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A no-argument task whose action is picked by {@link #kind}; {@link #target} holds the
 * object the action works on.
 */
public final class ActionTask implements Function0 {

    /** The action's receiver; its type depends on {@link #kind}. */
    public Object target;

    /** Which action this is; see {@link #invoke} for the value set. */
    public final int kind;

    /**
     * Only kind is set here. target starts null, and nearly every case casts and dereferences it,
     * so it must be assigned before invoke runs.
     */
    public ActionTask(int kind) {
        this.kind = kind;
    }

    /**
     * Cases that only act for their side effect return Unit.INSTANCE rather than null, so callers
     * always get a value back.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Kind 6 returns this default when there is no measurement or no source.
        float value = 0.0F;
        // This stays null unless kind 12 finds a host context, and that null check decides which
        // way the window size is computed.
        Context context = null;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Reads the current value out of the holder's state flow and passes it to
                // StateValue.of.
                return StateValue.of(((StateValue) ((StateHolder) this.target).stateFlow.getValue()).value);
            case 1:
                // Cancels the subscription's closeable without giving a cause.
                CoroutineScopeKt.cancel(((Subscription) this.target).closeable, null);
                return unit;
            case 2:
                Disposables.dispose((Disposable) this.target);
                return unit;
            case 3:
                return ((Provider) this.target).provide();
            case 4:
                return ((Wrapper) this.target).value;
            case 5:
                // Kind 5 does nothing and returns Unit.
                return unit;
            case 6:
                {
                    Measurement measurement = (Measurement) this.target;
                    if (measurement != null) {
                        FloatSource source = measurement.source;
                        if (source != null) {
                            value = source.floatValue();
                        }
                    }
                    return value;
                }
            case 7:
                {
                    ((EventSource) this.target).listener.getClass();
                    throw new ClassCastException();
                }
            case 8:
                {
                    // Next id from the counter, never 0.
                    AtomicLong nextId = ((Counter) this.target).nextId;
                    long id;
                    // getAndIncrement hands back the old value, so a drawn 0 is discarded and the
                    // next value is taken instead. With the counter at 0, this returns 1 and
                    // leaves 2 stored. The counter wraps past Long.MAX_VALUE through the
                    // negatives, so 0 can come up again later, and it is skipped then too.
                    for (id = nextId.getAndIncrement(); id == 0L; id = nextId.getAndIncrement()) {}
                    return id;
                }
            case 9:
                // Kind 9 returns the target itself, checked only to be an Output.
                return (Output) this.target;
            case 10:
                {
                    // Kind 10 builds the app-wide container in a fixed order: scope, database,
                    // preference stores, device name, clipboard capture, session, sync client,
                    // history and attachments. The order matters because later parts are built
                    // from earlier ones.
                    CliplarkApp app = (CliplarkApp) this.target;
                    CompletableJob job = SupervisorKt.SupervisorJob(null);
                    // Coroutines in the container scope run on the main dispatcher, under a new
                    // parent job, with an ErrorHandler in their context.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()).plus(new ErrorHandler(0)));
                    ClipDatabase database = new ClipDatabase(app, "cliplark.db", null, 3);
                    File filesDir = app.getFilesDir();
                    File imagesDir = new File(filesDir, "images");
                    // The images directory is made before the database receives it; the result of
                    // mkdirs is ignored, so a directory that already exists is fine.
                    imagesDir.mkdirs();
                    database.imageDir = imagesDir;
                    database.setWriteAheadLoggingEnabled(true);
                    database.seenIds = new HashSet<>();
                    database.cache = new HashMap<>();
                    // The fence makes the field writes above visible before the database is stored
                    // in the container. A thread that sees container.database therefore also sees
                    // its directory, listener set and statement cache. Each object built below is
                    // published the same way.
                    VarHandle.storeStoreFence();
                    SecureStore secrets = new SecureStore();
                    // Mode 0 is Context.MODE_PRIVATE. Secret values are kept in their own
                    // preferences file, apart from the plain cliplark preferences read below.
                    secrets.value = app.getSharedPreferences("cliplark.secrets", Context.MODE_PRIVATE);
                    secrets.extra = new LinkedHashMap<>();
                    VarHandle.storeStoreFence();
                    SharedPreferences prefs = app.getSharedPreferences("cliplark", Context.MODE_PRIVATE);
                    // Takes the device name from global settings and falls back to Build.MODEL
                    // when none is set; the clipboard capture receives the same name.
                    String deviceName = Settings.Global.getString(app.getContentResolver(), "device_name");
                    if (deviceName == null) {
                        deviceName = Build.MODEL;
                        deviceName.getClass();
                    }
                    ClipboardHelper capture = new ClipboardHelper();
                    capture.context = app;
                    capture.deviceName = deviceName;
                    capture.clipboard = app.getSystemService(ClipboardManager.class);
                    capture.prefs = app.getSharedPreferences("cliplark.capture", Context.MODE_PRIVATE);
                    VarHandle.storeStoreFence();
                    SessionManager session = new SessionManager();
                    session.client = new Notifier(app);
                    session.secrets = secrets;
                    String stored = secrets.read("session");
                    // An empty stored session counts as none, so a missing value and an empty
                    // value both give a null saved session.
                    if (stored == null || stored.length() == 0) {
                        stored = null;
                    }
                    JSONObject object;
                    if (stored != null) {
                        Object parsed;
                        try {
                            parsed = new JSONObject(stored);
                        } catch (Throwable e) {
                            // A parse error is caught and turned into a failure value, which the
                            // next line maps to null. For example, a stored value of { leaves
                            // saved as null instead of stopping the container from being built.
                            parsed = ResultKt.createFailure(e);
                        }
                        object = (JSONObject) (parsed instanceof Failure ? null : parsed);
                    } else {
                        object = null;
                    }
                    session.user = object;
                    VarHandle.storeStoreFence();
                    // IO work is limited to a parallelism of one, so tasks sent to this dispatcher
                    // run one at a time.
                    CoroutineDispatcher dispatcher = Dispatchers.getIO().limitedParallelism(1, null);
                    SyncEngine engine = new SyncEngine();
                    engine.database = database;
                    engine.session = session;
                    engine.client = session.client;
                    engine.skipped = new HashSet<>();
                    KeyHolder keys = new KeyHolder();
                    engine.state = keys;
                    ClipHistory history = new ClipHistory();
                    history.context = app;
                    history.database = database;
                    AttachmentStore attachments = new AttachmentStore();
                    attachments.database = database;
                    VarHandle.storeStoreFence();
                    if (!prefs.getBoolean("sharedClipboardReset", false)) {
                        // Turns copiesToClipboard off and sets the marker in one apply, so later
                        // launches keep whatever value the user has chosen since.
                        prefs.edit().putBoolean("copiesToClipboard", false)
                                .putBoolean("sharedClipboardReset", true).apply();
                    }
                    // This is read after the reset, and apply updates the in-memory preferences at
                    // once, so on a first launch this flow always starts false.
                    ClipSyncManager container = new ClipSyncManager(scope, app, database, secrets, prefs, deviceName, session, capture, history, engine, attachments, dispatcher);
                    keys.keyState = container::loadSyncKey;
                    engine.manager = container;
                    attachments.manager = container;
                    // ensureStarted is called only when a current session exists; otherwise the container
                    // is returned without it.
                    if (session.currentSession() != null) {
                        container.ensureStarted();
                    }
                    // A final fence before the fully wired container is handed back.
                    VarHandle.storeStoreFence();
                    return container;
                }
            case 11:
                {
                    // Kind 11 runs the optional dispose block and reports true whether or not a
                    // block was set.
                    Function0 block = ((Disposer) this.target).onDispose;
                    if (block != null) {
                        block.invoke();
                    }
                    return Boolean.TRUE;
                }
            case 12:
                {
                    // Kind 12 returns the host window size as packed pixels, with width in the
                    // high 32 bits and height in the low 32 bits, together with the same size in
                    // dp.
                    ViewRef ref = (ViewRef) this.target;
                    boolean unspecified = PackedSizes.equal(0L, 0L);
                    View view = ref.view;
                    if (unspecified) {
                        Context viewContext = view.getContext();
                        // Walk the wrapper chain up to an Activity, InputMethodService or Application.
                        ContextWrapper wrapper;
                        for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                            if (current instanceof Activity || current instanceof InputMethodService
                                    || current instanceof Application) {
                                context = current;
                                break;
                            }
                            wrapper = (ContextWrapper) current;
                            // The walk also ends at a wrapper with no base context. If no
                            // Activity, InputMethodService or Application is met, context stays
                            // null and the configuration fallback below runs.
                            if (wrapper.getBaseContext() == null) {
                                break;
                            }
                        }
                        if (context != null) {
                            WindowMetricsProvider.INSTANCE.getClass();
                            MetricsConfig config = WindowMetricsDefaults.CONFIG;
                            config.getClass();
                            // API 34 and later use ApiMetricsCalculator; older releases use
                            // LegacyMetricsCalculator.
                            WindowMetrics metrics = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ApiMetricsCalculator.INSTANCE : LegacyMetricsCalculator.INSTANCE).computeMetrics(context, config.value);
                            // With bounds of 1080 by 2400, the packed size below is (1080L << 32)
                            // | 2400. Masking the height keeps a negative value from
                            // sign-extending into the width half.
                            int width = metrics.getBounds().width();
                            // Width in the high 32 bits, height in the low 32 bits.
                            long size = 0xffffffffL & metrics.getBounds().height() | (long) width << 32;
                            long dpSize = Densities.of(context).toDpSize(IntSizes.toSize(size));
                            return new WindowSizeInfo(size, dpSize);
                        }
                        // Without a host context, the size comes from the configuration's screen
                        // size in dp, converted to pixels with the view context's density.
                        Configuration configuration = viewContext.getResources().getConfiguration();
                        Density density = Densities.of(viewContext);
                        long dpSize = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp);
                        long pixelSize = density.toSize(dpSize);
                        // pixelSize holds two float bit patterns. Each half is read back as a
                        // float and truncated to an int before repacking, so 411 dp at density
                        // 2.625 gives 1078.875 and then a width of 1078.
                        int width = (int) Float.intBitsToFloat((int) (pixelSize >> 32));
                        long size = 0xffffffffL & (int) Float.intBitsToFloat((int) (pixelSize & 0xffffffffL)) | (long) width << 32;
                        return new WindowSizeInfo(size, dpSize);
                    }
                    long dpSize = Densities.of(view.getContext()).toDpSize(IntSizes.toSize(0L));
                    return new WindowSizeInfo(0L, dpSize);
                }
            case 13:
                {
                    // Kind 13 returns a Handler bound to the watcher's main looper, so work posted
                    // to it runs on the main thread.
                    Context watcher = (CopyWatcher) this.target;
                    Looper mainLooper = watcher.getMainLooper();
                    return new Handler(mainLooper);
                }
            case 14:
                {
                    FlowSource source = (FlowSource) this.target;
                    // Kind 14 wraps the source in a ScaledFlow with a float argument of 0.
                    return new ScaledFlow(source, 0.0F);
                }
            case 15:
                return ((Factory) this.target).create();
            case 16:
                // Kinds 16 to 20 each pass the target controller to a static helper on its own
                // class and return that helper's result.
                return CreateDigitalCredentialController.$r8$lambda$oEITb7BsTfA8aCvvb7LhtES9DOA((CreateDigitalCredentialController) this.target);
            case 17:
                return CredentialProviderBeginSignInController.$r8$lambda$OYhwB46TeeE95vp_UZIRG4p_SnE((CredentialProviderBeginSignInController) this.target);
            case 18:
                return CredentialProviderCreatePasswordController.$r8$lambda$GFlJXL_70gAT0nTUSI_7R5m2R5o((CredentialProviderCreatePasswordController) this.target);
            case 19:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$GvK00uElfYLpBvi_bqSrzcaE3Io((CredentialProviderCreatePublicKeyCredentialController) this.target);
            case 20:
                return CredentialProviderGetSignInIntentController.$r8$lambda$0CceaXcXO808hVbG1PFwXNfQChw((CredentialProviderGetSignInIntentController) this.target);
            // Kinds 21 to 23 call close, release, or runSync with an empty string on the target,
            // then return Unit.
            case 21:
                ((Resource) this.target).close();
                return unit;
            case 22:
                {
                    ((Presenter) this.target).release();
                    return unit;
                }
            case 23:
                {
                    ((Function1) this.target).invoke("");
                    return unit;
                }
            case 24:
                {
                    // Kinds 24 and 25 look up the input method service through the view's context.
                    // getClass makes a null service fail with a NullPointerException before the
                    // cast.
                    Object systemService = ((View) ((InputHolder) this.target).view).getContext().getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
            case 25:
                {
                    // This is the same lookup as kind 24, except the view is the value held by a
                    // ViewValue.
                    Object systemService = ((View) ((ViewValue) this.target).value).getContext().getSystemService("input_method");
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                }
            case 26:
                {
                    LayoutPipeline pipeline = ((Owner) this.target).pipeline;
                    // Kind 26 marks the measure pass as pending, and the lookahead pass too when
                    // one exists.
                    pipeline.measurePass.pending = true;
                    LookaheadPass lookahead = pipeline.lookaheadPass;
                    if (lookahead != null) {
                        lookahead.pending = true;
                    }
                    return unit;
                }
            case 27:
                {
                    SwitchHolder holder = (SwitchHolder) this.target;
                    // The filter is cleared only while the switch reads as disabled; when it is
                    // enabled, nothing changes.
                    if (!(Boolean) holder.enabled.getValue()) {
                        Clearable filter = holder.filter;
                        if (filter != null) {
                            filter.clear();
                        }
                    }
                    return unit;
                }
            case 28:
                {
                    // Kind 28 disposes the held handle if there is one; a missing handle is not
                    // treated as an error.
                    DisposableHandle handle = ((DisposableHolder) this.target).handle;
                    if (handle != null) {
                        Disposables.dispose(handle);
                    }
                    return unit;
                }
            default:
                {
                    View view = ((ConnectionHolder) this.target).view;
                    // Every kind above 28 lands here and gets a basic input connection for the
                    // view; false means it is not a full editor.
                    return new BaseInputConnection(view, false);
                }
        }
    }
}
