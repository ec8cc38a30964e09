/*
 * Runs a suspending search once and stores whatever it returns in the clips holder. The scope
 * passed to create is handed to the search block, and a suspended search resumes here with its
 * list as the result, which then takes the same path as a direct return.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Kind 3: runs the search block and puts its list into the clips holder. */
public final class CollectProducer extends Awaitable {
    final Function2 searchBlock;
    final MutableState clipsHolder;
    final int kind;
    int label;
    Object scope;

    public CollectProducer(Function2 searchBlock, MutableState clipsHolder, Continuation completion, int kind) {
        super(2, completion);
        this.searchBlock = searchBlock;
        this.clipsHolder = clipsHolder;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        CollectProducer copy = new CollectProducer(searchBlock, clipsHolder, completion, kind);
        // The scope is saved so invokeSuspend can pass it to the search block.
        copy.scope = value;
        return copy;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((CollectProducer) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Label 0 is the first entry; after a suspension the resume value is already the search
        // result, so the call is skipped.
        if (label == 0) {
            label = 1;
            // The block receives this coroutine as its continuation, so its answer may come back
            // through a later resume.
            result = searchBlock.invoke(scope, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // Written as returned, including null or an empty list, replacing the previous contents.
        clipsHolder.setValue(result);
        return Unit.INSTANCE;
    }
}
