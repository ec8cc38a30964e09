package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1 empties the store on sign-out: every clip, board, board item and sync cursor. */
public final class StoreTask implements Function0<Object> {
    public final int kind;
    public ClipDatabase store;

    public StoreTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SQLiteDatabase db = store.getWritableDatabase();
        db.delete("clips", null, null);
        db.delete("boards", null, null);
        db.delete("board_items", null, null);
        db.delete("meta", null, null);
        return Unit.INSTANCE;
    }
}
