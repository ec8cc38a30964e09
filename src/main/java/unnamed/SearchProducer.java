package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Kind 4: the history search; lists the clips matching the search text and board on the IO dispatcher. */
public final class SearchProducer extends SuspendLambda implements Function2<Object, Object, Object> {
    final MutableState titleTags;
    final ClipSyncManager manager;
    final MutableState subtitleTags;
    final int kind;
    int label;

    public SearchProducer(MutableState titleTags, ClipSyncManager manager, MutableState subtitleTags, Continuation completion, int kind) {
        super(2, completion);
        this.titleTags = titleTags;
        this.manager = manager;
        this.subtitleTags = subtitleTags;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SearchProducer(titleTags, manager, subtitleTags, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SearchProducer) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            return BuildersKt.withContext(Dispatchers.getIO(), new PairingTask(manager, titleTags, subtitleTags, null, 3), this);
        }
        return result;
    }
}
