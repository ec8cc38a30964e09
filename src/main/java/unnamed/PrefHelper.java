/*
 * Pairs a SharedPreferences instance with a key in a new PrefEntry, without any preference I/O.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefHelper {
    public static PrefEntry entry(SharedPreferences prefs, String key) {
        PrefEntry entry = new PrefEntry();
        entry.prefs = prefs;
        entry.key = key;
        return entry;
    }
}
