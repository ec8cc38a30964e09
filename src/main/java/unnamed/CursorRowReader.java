package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/** Cursor rows one at a time, null after the last; kind 2: (source_device, source_kind), kind 3: (id, server_at). */
public final class CursorRowReader implements Function0 {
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
         case 2:
         case 3:
            return new PairState(cursor.getString(0), cursor.getString(1));
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
