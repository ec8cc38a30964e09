/*
 * Builds a new text clip with a fresh random UUID as its id, stores it marked as changed, then
 * looks up the SQLite rowid of the stored row by that UUID and returns it.
 */
package unnamed;

import android.database.DatabaseUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

/** Saves a new text clip (extra as its title) as changed, and returns its SQLite row id. */
public final class InsertTransaction implements Function0<Object> {
    public ClipDatabase store;
    public String text;
    public String extra;
    public long time;

    @Override
    public Object invoke() {
        ClipRequest clip = new ClipRequest(UUID.randomUUID().toString(), ClipKind.Text, text, null, null, extra, time, time,
                null, null, null, null);
        try {
            store.saveClip(clip, clip.hash(), true, false);
        } catch (IOException e) {
            // Function0.invoke cannot declare checked exceptions, so a failed save is rethrown
            // unchecked and the rowid query never runs.
            throw new UncheckedIOException(e);
        }
        // The lookup depends on saveClip having written a row under clip.id; if no row matches,
        // longForQuery throws instead of returning a value.
        return DatabaseUtils.longForQuery(store.getReadableDatabase(), "select rowid from clips where id = ?", new String[]{clip.id});
    }
}
