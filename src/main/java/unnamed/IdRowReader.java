package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/** Next-row step over a one-column id query: the id, or null at the end. */
public final class IdRowReader implements Function0<Object> {
    public final int kind;
    public Cursor cursor;

    public IdRowReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return cursor.moveToNext() ? cursor.getString(0) : null;
    }
}
