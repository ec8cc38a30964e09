/* Thin class over Compose runtime's MutableFloatState (mutableFloatStateOf). */
package unnamed;

import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class MutableFloatState {
    public final androidx.compose.runtime.MutableFloatState state;

    public MutableFloatState(float value) {
        this.state = PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }
}
