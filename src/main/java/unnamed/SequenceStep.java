package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/** Next-row step over a one-column query: the string in column 0, or null at the end. */
public final class SequenceStep implements Function0<Object> {
    public final int kind;
    public Cursor captured;

    public SequenceStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return captured.moveToNext() ? captured.getString(0) : null;
    }
}
