package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Records the server's updated_at of rows it accepted or sent as their server_at. */
public final class AckWriter implements Function0 {
   public final int kind;
   public ArrayList acks;
   public ClipDatabase database;
   public BoardSync table;

   public AckWriter(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      for (Object item : acks) {
         PairState ack = (PairState) item;
         database.getWritableDatabase().execSQL("update " + table.tableName + " set server_at = ? where id = ?", new Object[]{ack.second, ack.first});
      }
      return Unit.INSTANCE;
   }
}
