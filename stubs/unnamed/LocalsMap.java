/* Stand-in for Compose's CompositionLocalMap: the locals provided where a node is. */
package unnamed;

import java.util.HashMap;

public final class LocalsMap {
    final HashMap<LocalKey, Object> values = new HashMap<>();
}
