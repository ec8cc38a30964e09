package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 marks every synced row unsent and forgets the pull cursors, so the next pass sends and
 * fetches everything again.
 */
public final class DatabaseTask implements Function0<Object> {
    public final int kind;
    public ClipDatabase database;

    public DatabaseTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SQLiteDatabase db = database.getWritableDatabase();
        for (BoardSync table : BoardSync.values()) {
            db.execSQL("update " + table.tableName + " set rev = sent_rev + 1, server_at = null");
        }
        db.execSQL("delete from meta");
        return Unit.INSTANCE;
    }
}
