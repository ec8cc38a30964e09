package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 0 marks every row of the synced tables as changed, so the next pass sends them all again. */
public final class DatabaseTask implements Function0<Object> {
    public final int kind;
    public ClipDatabase database;

    public DatabaseTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        for (BoardSync table : BoardSync.values()) {
            database.getWritableDatabase().execSQL("update " + table.tableName + " set rev = rev + 1");
        }
        return Unit.INSTANCE;
    }
}
