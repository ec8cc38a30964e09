/*
 * Runs one update pass as a coroutine. Kind 0 switches to manager.dispatcher with withContext and
 * runs a kind 1 copy there, which does the work. The pass raises inProgress, asks check for a
 * newer release and downloads it. It then vets the file with PairingTask stage 2, sets Installing
 * and passes the file to AppTaskCoroutine. A refused file or any exception goes to manager.fail,
 * which records the error, clears inProgress and resets the state.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

/**
 * The updater's start-up run. Kind 0 moves to the manager's dispatcher and runs kind 1 there:
 * check the feed, download a newer build, vet it (PairingTask stage 2) and commit it to an
 * install session (AppTaskCoroutine); UpdateStatusReceiver then takes it on.
 */
public final class UpdateJob extends Awaitable {
    public final UpdateManager manager;
    public final int kind;
    /**
     * Used only by kind 0: set to 1 before withContext, so a resumed call skips straight to
     * returning Unit.
     */
    private int label;

    public UpdateJob(UpdateManager manager, Continuation continuation, int kind) {
        super(2, continuation);
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // The scope value is not kept; the copy needs only the manager and the kind.
        return new UpdateJob(manager, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateJob) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UpdateManager manager = this.manager;
        if (kind == 0) {
            if (label == 0) {
                label = 1;
                // The kind 1 copy gets a null completion because withContext drives it with its
                // own continuation.
                Object done = BuildersKt.withContext(manager.dispatcher, new UpdateJob(manager, null, 1), this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
            }
            return Unit.INSTANCE;
        }
        // Raised before the check, so the work is flagged even while only the feed is being read.
        manager.inProgress.setValue(Boolean.TRUE);
        try {
            Release release = manager.check();
            // check returns null when the build is not newer or was put off with «Позже»; then
            // only inProgress is reset.
            if (release != null) {
                File file = manager.downloader.download(release, manager);
                // Both tasks finish without suspending, so their results come back directly.
                UpdateCheckError error = (UpdateCheckError) new PairingTask(manager, file, release, null, 2).invoke(manager.scope, this);
                // A non-null result means the archive was refused; fail stores it in lastResult,
                // and the dialog then shows its failed pane.
                if (error != null) {
                    manager.fail(error);
                    return Unit.INSTANCE;
                }
                manager.setState(new Installing(release, true));
                UpdateInstaller installer = new UpdateInstaller();
                installer.context = (Context) manager.packages.context;
                new AppTaskCoroutine(installer, file, null, 6).invoke(manager.scope, this);
            }
            // Also reached when no release was found.
            manager.inProgress.setValue(Boolean.FALSE);
        } catch (Exception e) {
            manager.fail(e);
        }
        return Unit.INSTANCE;
    }
}
