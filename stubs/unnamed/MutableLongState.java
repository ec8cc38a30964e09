/* Thin class over Compose runtime's MutableLongState (mutableLongStateOf). */
package unnamed;

import androidx.compose.runtime.SnapshotLongStateKt;

public final class MutableLongState {
    public final androidx.compose.runtime.MutableLongState state;

    public MutableLongState(long value) {
        this.state = SnapshotLongStateKt.mutableLongStateOf(value);
    }
}
