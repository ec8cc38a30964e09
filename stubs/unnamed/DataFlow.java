/* Stand-in for the flow ScopedSuspender waits on. */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class DataFlow {
    public final Flow values;

    public DataFlow(Flow values) {
        this.values = values;
    }
}
