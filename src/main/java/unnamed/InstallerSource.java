/*
 * Opens HTTP connections with a 15 s connect timeout and a 30 s read timeout, and rejects any
 * status other than 200; open returns the body stream of a connection that passed that check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the update feed and the packages it names. */
public final class InstallerSource {
    public final InputStream open(String url) throws IOException {
        return connect(url).getInputStream();
    }

    public final HttpURLConnection connect(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // getResponseCode sends the request, so a non-200 answer is known here; the connection is
        // then closed and the status and URL go into the IOException.
        int status = connection.getResponseCode();
        if (status != 200) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " " + url);
        }
        return connection;
    }
}
