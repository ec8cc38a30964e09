/* Stand-in for Compose SemanticsConfiguration: the key/value map of one semantics node. */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SemanticsConfiguration {
    public final Map<SemanticsPropertyKey, Object> values = new LinkedHashMap<>();

    public void set(SemanticsPropertyKey key, Object value) {
        values.put(key, value);
    }

    public boolean contains(SemanticsPropertyKey key) {
        return values.containsKey(key);
    }

    public Object getOrNull(SemanticsPropertyKey key) {
        return values.get(key);
    }

    public SemanticsConfiguration copy() {
        SemanticsConfiguration copy = new SemanticsConfiguration();
        copy.values.putAll(values);
        return copy;
    }

    /** Adds a child's values: list keys concatenate, other keys keep the value already here. */
    public void mergeChild(SemanticsConfiguration child) {
        for (Map.Entry<SemanticsPropertyKey, Object> entry : child.values.entrySet()) {
            SemanticsPropertyKey key = entry.getKey();
            Object own = values.get(key);
            if (own == null) {
                values.put(key, entry.getValue());
            } else if (key.concatenates) {
                List merged = new ArrayList((List) own);
                merged.addAll((List) entry.getValue());
                values.put(key, merged);
            }
        }
    }
}
