package unnamed;

import java.io.IOException;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in session: the auth server's JSON (access and refresh tokens, userId), kept in secrets. */
public final class SessionManager {
   public Notifier client;
   public SecureStore secrets;
   /** The saved session, null when signed out. */
   public JSONObject user;

   public JSONObject currentSession() {
      return user;
   }

   public String currentAccount() {
      JSONObject session = user;
      return session == null ? null : session.optString("userId", null);
   }

   /** POSTs to the auth server (paths under auth/v1/). */
   public PairState post(String path, JSONObject body) throws ServerException {
      try {
         return client.send("POST", "auth/v1/" + path, Collections.singletonMap("Content-Type", "application/json"), body.toString());
      } catch (IOException e) {
         ServerException error = new ServerException("offline");
         error.code = "offline";
         throw error;
      }
   }

   public synchronized void storeSession(String body) throws JSONException {
      user = new JSONObject(body);
      secrets.write("session", body);
   }

   public synchronized void clear() {
      user = null;
      secrets.write("session", "");
   }

   /** The access token; with refresh, a new one from the refresh token first. A refused refresh signs out. */
   public synchronized String getToken(boolean refresh) throws ServerException, JSONException {
      if (user != null && refresh) {
         PairState result = post("token?grant_type=refresh_token", new JSONObject().put("refresh_token", user.optString("refresh_token")));
         int status = (Integer) result.first;
         if (200 <= status && status < 300) {
            storeSession((String) result.second);
         } else if (status < 500) {
            clear();
         }
      }
      if (user == null) {
         ServerException error = new ServerException("signed_out");
         error.code = "signed_out";
         throw error;
      }
      return user.optString("access_token");
   }
}
