package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/** Next-row step over "select id, rev, deleted": a PendingRow, or null at the end. */
public final class SyncRowReader implements Function0<Object> {
    public final int kind;
    public Cursor cursor;

    public SyncRowReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (!cursor.moveToNext()) {
            return null;
        }
        return new PendingRow(cursor.getString(0), cursor.getLong(1), cursor.getInt(2) != 0);
    }
}
