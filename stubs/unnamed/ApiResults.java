/* Stand-in for Play services' pending-results tracker: each pending call and its success flag. */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ApiResults {
    public final Map<PendingCallback, Boolean> results = Collections.synchronizedMap(new WeakHashMap<>());
}
