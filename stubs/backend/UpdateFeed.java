/* Stand-in for the update feed server: serves the release it is given (version code, name,
 * notes) as JSON at updates/latest and its package at updates/apk; until one is published, build 1
 * (the build the app's manifest names). */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class UpdateFeed implements BackendServer.Handler {
    private JSONObject release;
    private byte[] apk;

    public synchronized void publish(long versionCode, String versionName, String notes, byte[] apk) throws Exception {
        release = new JSONObject().put("versionCode", versionCode).put("versionName", versionName).put("notes", notes).put("apk", "apk");
        this.apk = apk;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (release == null) {
            publish(1, "1.0", "", new byte[0]);
        }
        if (path.endsWith("/latest")) {
            body = release.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.endsWith("/apk")) {
            body = apk;
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
