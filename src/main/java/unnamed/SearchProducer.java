/*
 * A suspend lambda for the history search. create copies the captured states into a new instance,
 * and invoke runs it. On first entry, invokeSuspend runs PairingTask kind 3 on the IO dispatcher
 * with the search text and board states, then returns the matching clips.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Kind 4: the history search; lists the clips matching the search text and board on the IO dispatcher. */
public final class SearchProducer extends Awaitable {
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
    public Continuation create(Continuation completion, Object value) {
        return new SearchProducer(titleTags, manager, subtitleTags, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SearchProducer) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // When withContext suspends, the suspension marker is returned as is; the caller
            // waits, and invokeSuspend is resumed with label 1.
            return BuildersKt.withContext(Dispatchers.getIO(), new PairingTask(manager, titleTags, subtitleTags, null, 3), this);
        }
        // Second entry: result is the clip list delivered from the IO dispatcher, returned as the
        // lambda's value.
        return result;
    }
}
