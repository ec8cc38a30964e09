package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/**
 * Next-row step over "select board, sort_key, added_at": a BoardItem placed on clipId, or null at
 * the end.
 */
public final class BoardRowReader implements Function0<Object> {
    public final int kind;
    public Cursor cursor;
    public String clipId;

    public BoardRowReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (!cursor.moveToNext()) {
            return null;
        }
        return new BoardItem(cursor.getString(0), clipId, cursor.getString(1), cursor.getLong(2));
    }
}
