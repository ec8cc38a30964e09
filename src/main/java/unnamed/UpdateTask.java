package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Kind 7: the confirmation was started; the build being installed is remembered. */
public final class UpdateTask extends Awaitable {
    public final UpdateManager manager;
    public final Release release;
    public final int kind;

    public UpdateTask(UpdateManager manager, Release release, Continuation continuation, int kind) {
        super(2, continuation);
        this.manager = manager;
        this.release = release;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new UpdateTask(manager, release, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UpdatePrefs prefs = manager.prefs;
        prefs.installingBuild.putLong(release.versionCode);
        prefs.installingVersion.putString(release.versionName);
        prefs.installingNotes.putString(release.notes);
        return Unit.INSTANCE;
    }
}
