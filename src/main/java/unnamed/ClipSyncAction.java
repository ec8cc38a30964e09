package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The suspend lambda MainActivity launches when window focus finds a clip (kind 6): it saves the
 * clip through the manager, which stores it and schedules the upload. Not a ClipboardSyncAction.
 */
public final class ClipSyncAction extends Awaitable {
    public final ClipSyncManager manager;
    public final ClipResult clip;
    public final int kind;
    /** Resume point: 0 before saveClip, 1 after it suspended. */
    public int label;

    public ClipSyncAction(ClipSyncManager manager, ClipResult clip, Continuation completion, int kind) {
        super(2, completion);
        this.manager = manager;
        this.clip = clip;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClipSyncAction) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new ClipSyncAction(manager, clip, completion, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (manager.saveClip(clip, false, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
