package unnamed;

import org.json.JSONObject;

/** Optional fields of sync payloads. */
public final class JsonFields {
    /** The string under name, or null when it is missing or JSON null. */
    public static String optString(String name, JSONObject json) {
        return json.isNull(name) ? null : json.optString(name);
    }
}
