/*
 * Stand-in for androidx.graphics.shapes' feature mapping: for each feature of the shorter list,
 * picks in order the nearest feature of the longer one, leaving enough for the rest.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ListSplitter {
    public static ArrayList align(List shorter, List longer) {
        int m = shorter.size(), n = longer.size();
        int first = 0;
        for (int j = 1; j < n; j++) {
            if (dist(shorter.get(0), longer.get(j)) < dist(shorter.get(0), longer.get(first))) {
                first = j;
            }
        }
        ArrayList result = new ArrayList();
        result.add(longer.get(first));
        int last = first;
        for (int i = 1; i < m; i++) {
            int limit = first - (m - i);
            if (limit <= last) {
                limit += n;
            }
            int best = last + 1;
            for (int j = last + 2; j <= limit; j++) {
                if (dist(shorter.get(i), longer.get(j % n)) < dist(shorter.get(i), longer.get(best % n))) {
                    best = j;
                }
            }
            result.add(longer.get(best % n));
            last = best;
        }
        return result;
    }

    private static float dist(Object a, Object b) {
        CornerMarker p = (CornerMarker) ((ProgressPoint) a).feature, q = (CornerMarker) ((ProgressPoint) b).feature;
        return (p.x - q.x) * (p.x - q.x) + (p.y - q.y) * (p.y - q.y);
    }
}
