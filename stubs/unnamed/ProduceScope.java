/* Stand-in for Compose's ProduceStateScope: the produced state plus the coroutine scope. */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Lacks awaitDispose, which Compose's ProduceStateScope declares for cleanup when the producer
 * leaves composition.
 */
public final class ProduceScope implements MutableState, CoroutineScope {
    final MutableState state;
    final CoroutineScope scope;

    ProduceScope(MutableState state, CoroutineScope scope) {
        this.state = state;
        this.scope = scope;
    }

    @Override public Object getValue() { return state.getValue(); }

    @Override public void setValue(Object value) { state.setValue(value); }

    @Override public Object component1() { return state.getValue(); }

    @Override public Function1 component2() { return state.component2(); }

    @Override public CoroutineContext getCoroutineContext() { return scope.getCoroutineContext(); }
}
