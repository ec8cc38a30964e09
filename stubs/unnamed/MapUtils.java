/* Stand-in for kotlin.collections.MapsKt mapOf/toMap over PairState pairs. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * With no pairs this returns a new empty LinkedHashMap, where Kotlin's mapOf returns the
     * shared emptyMap.
     */
    public static Map mapOf(PairState... pairs) {
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (PairState pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object pair : pairs) {
            map.put(((PairState) pair).first, ((PairState) pair).second);
        }
        return map;
    }
}
