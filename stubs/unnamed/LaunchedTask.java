/* Stand-in for Compose's LaunchedEffect: launches its block on the composition's effect context
 * once remembered, and cancels it when its slot is replaced or dropped. With a state set, the block
 * runs with a produceState receiver (the state and the coroutine scope in one). */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchedTask {
    final CoroutineContext context;
    final Function2 block;
    MutableState state;
    Job job;

    public LaunchedTask(CoroutineContext context, Function2 block) {
        this.context = context;
        this.block = block;
    }

    void start() {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (receiver, continuation) -> block.invoke(state == null ? receiver : new ProduceScope(state, (CoroutineScope) receiver), continuation));
    }

    void cancel() {
        if (job != null) {
            job.cancel(null);
        }
    }
}
