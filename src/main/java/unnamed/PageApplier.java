/*
 * Applies one page of rows. For each row it reads the id, the deleted flag and the encrypted data,
 * and decrypts live rows with syncKey. Both live and deleted rows go to ClipboardSyncAction, and a
 * TRUE result sets flags.changed. Each applied row adds its lowercased id and updated_at to
 * accepted. AckWriter kind 3 then records the whole list, and its result is returned.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Applies one fetched page of a table in a transaction: each row decrypted, then ClipboardSyncAction. */
public final class PageApplier implements Function0 {
   public final int kind;
   public JSONArray rows;
   public SyncEngine engine;
   public BoardSync table;
   public ChangeFlags flags;
   public ArrayList accepted;
   public AesGcmCipher syncKey;

   public PageApplier(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke() {
      try {
         return apply();
      } catch (Throwable thrown) {
         // Function0.invoke declares no checked exceptions, so a JSONException is rethrown
         // unchecked; the return only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   private Object apply() throws JSONException {
      ClipDatabase database = (ClipDatabase) engine.database;
      for (int i = 0; i < rows.length(); i++) {
         JSONObject row = rows.getJSONObject(i);
         String id = row.getString("id");
         boolean deleted = row.optBoolean("deleted");
         JSONObject data = row.optJSONObject("data");
         // A deleted row, or a row without a data object, gets a null json and is never decrypted.
         String json = deleted || data == null ? null : syncKey.decrypt(table.tableName, id, data);
         // A live row this key cannot open is left for a later pass.
         if (!deleted && json == null) {
            // A skipped row is not added to accepted, so it is not acknowledged.
            continue;
         }
         ClipboardSyncAction action = new ClipboardSyncAction();
         action.itemId = id;
         action.database = database;
         action.syncType = table;
         action.payloadJson = json;
         action.isDeleted = deleted;
         if (Boolean.TRUE.equals(action.invoke())) {
            flags.changed = true;
         }
         // Locale.ROOT keeps lowercasing independent of the device locale. If updated_at is
         // missing, this throws after the action has already run.
         accepted.add(new PairState(id.toLowerCase(java.util.Locale.ROOT), row.getString("updated_at")));
      }
      // The writer receives the whole accepted list, including any entries it held before this
      // page.
      AckWriter writer = new AckWriter(3);
      writer.acks = accepted;
      writer.database = database;
      writer.table = table;
      return writer.invoke();
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
