package unnamed;

import android.content.Context;

import com.velsatix.cliplark.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** HTTP client of the backend: paths are relative to the address in the backend_url setting. */
public final class Notifier {
   public final String baseUrl;

   /** The system property cliplark.backend, when set, points the app at another server. */
   public Notifier(Context context) {
      this.baseUrl = System.getProperty("cliplark.backend", context.getString(R.string.backend_url));
   }

   /** Returns (status, body); an unreachable server throws IOException. */
   public PairState send(String method, String path, Map headers, String body) throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
      try {
         connection.setConnectTimeout(15000);
         connection.setReadTimeout(30000);
         connection.setRequestMethod(method);
         for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
         }
         if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
               out.write(body.getBytes(StandardCharsets.UTF_8));
            }
         }
         int status = connection.getResponseCode();
         InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
         String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
         return new PairState(status, text);
      } finally {
         connection.disconnect();
      }
   }
}
