package unnamed;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/** Sequence steps; kind 2: the first column of the captured cursor's next row, null after the last. */
public final class SequenceStep implements Function0 {
   public final int kind;
   public Object captured;

   public SequenceStep(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      switch (kind) {
         case 2: {
            Cursor cursor = (Cursor) captured;
            return cursor.moveToNext() ? cursor.getString(0) : null;
         }
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
