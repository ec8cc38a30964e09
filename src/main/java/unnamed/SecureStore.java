package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;

/** Secrets (the sync key, the session) in the cliplark.secrets preferences, cached once read. */
public final class SecureStore {
   public SharedPreferences value;
   public LinkedHashMap extra;

   public synchronized String read(String key) {
      if (!extra.containsKey(key)) {
         extra.put(key, value.getString(key, null));
      }
      return (String) extra.get(key);
   }

   /** Whether the value reached storage. */
   public synchronized boolean write(String key, String text) {
      boolean saved = value.edit().putString(key, text).commit();
      if (saved) {
         extra.put(key, text);
      }
      return saved;
   }
}
