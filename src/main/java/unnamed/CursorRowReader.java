package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/**
 * Next-row step of a query sequence: moves the cursor on and reads the row, or returns null at
 * the end. Kind 0 reads a clip (without image bytes), 1 a board, 2 and 3 a (column 0, column 1)
 * pair.
 */
public final class CursorRowReader implements Function0<Object> {
    public final int kind;
    public Cursor cursor;
    public ClipDatabase database;

    public CursorRowReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (!cursor.moveToNext()) {
            return null;
        }
        switch (kind) {
            case 0:
                return database.readClip(cursor, false);
            case 1:
                return new Board(ClipDatabase.getNullableString(cursor, "id"), ClipDatabase.getNullableString(cursor, "name"),
                        ClipDatabase.getNullableString(cursor, "color"), ClipDatabase.getNullableString(cursor, "icon"),
                        ClipDatabase.getNullableString(cursor, "sort_key"), cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
            default:
                return new PairState(cursor.getString(0), cursor.getString(1));
        }
    }
}
