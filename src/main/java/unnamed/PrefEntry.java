/*
 * Binds a SharedPreferences instance to one key. getLong returns 0 when the key is absent, and
 * writes use apply, so they reach disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/** One key of the updater's preferences. */
public final class PrefEntry {
    public SharedPreferences prefs;
    public String key;

    public final long getLong() {
        return prefs.getLong(key, 0L);
    }

    public final void putLong(long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public final void putString(String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void remove() {
        prefs.edit().remove(key).apply();
    }
}
