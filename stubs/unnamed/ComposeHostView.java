/* Stand-in for Compose UI's ComposeView: an Android ViewGroup that composes its content with
 * UiComposer into plain views, and composes it again when snapshot state it read changes. Like
 * Compose UI's GlobalSnapshotManager, it sends apply notifications on the main looper after
 * global writes. */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ComposeHostView extends FrameLayout {
    public MutableStateFlow contentState;
    private SheetContent content;
    private UiComposer composer;
    private final UiNode root;
    private final HashSet<Object> reads = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObserverHandle applyHandle;
    private ObserverHandle writeHandle;
    private Job job;
    private boolean recomposeScheduled;
    private boolean applyScheduled;

    public ComposeHostView(Context context) {
        super(context);
        root = new UiNode(this);
        root.policy = new ViewPolicy(ViewPolicy.BOX, null, Alignments.topStart);
        setTag(root);
    }

    public void setParentCompositionContext(Object parent) { }

    public void setContent(SheetContent content) {
        this.content = content;
        if (composer == null) {
            job = SupervisorKt.SupervisorJob(null);
            composer = new UiComposer(getContext(), root, Dispatchers.getMain().plus(job));
            // The view's coroutine owner (CoroutineOwnerLocals.OWNER), as its readers take it: its inner.scope is the composition's scope.
            CoroutineOwner owner = new CoroutineOwner();
            owner.inner = new CoroutineOwner();
            owner.inner.scope = CoroutineScopeKt.CoroutineScope(composer.effectContext);
            composer.hostLocals.put(CoroutineOwnerLocals.OWNER, owner);
            applyHandle = Snapshot.Companion.registerApplyObserver((changed, snapshot) -> {
                for (Object state : (Set<?>) changed) {
                    if (reads.contains(state)) {
                        scheduleRecompose();
                        break;
                    }
                }
                return Unit.INSTANCE;
            });
            writeHandle = Snapshot.Companion.registerGlobalWriteObserver(state -> {
                if (!applyScheduled) {
                    applyScheduled = true;
                    handler.post(() -> {
                        applyScheduled = false;
                        Snapshot.Companion.sendApplyNotifications();
                    });
                }
                return Unit.INSTANCE;
            });
        }
        recompose();
    }

    private void scheduleRecompose() {
        if (!recomposeScheduled) {
            recomposeScheduled = true;
            handler.post(this::recompose);
        }
    }

    /** Composes the whole content, recording the snapshot state it reads. */
    public void recompose() {
        recomposeScheduled = false;
        if (composer == null) {
            return;
        }
        reads.clear();
        Snapshot.Companion.observe(state -> {
            reads.add(state);
            return Unit.INSTANCE;
        }, null, () -> {
            composer.compose(content);
            return Unit.INSTANCE;
        });
        // Like the Recomposer: later writes to state made so far count as changes.
        Snapshot.Companion.notifyObjectsInitialized();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composer != null) {
            applyHandle.dispose();
            writeHandle.dispose();
            job.cancel(null);
            composer.dispose();
            composer = null;
        }
    }
}
