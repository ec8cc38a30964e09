package unnamed;

import org.json.JSONObject;

/** An unsent row and the record sent for it. */
public final class OutgoingRow {
   public PendingRow row;
   public JSONObject record;
}
