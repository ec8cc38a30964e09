/*
 * Downloads a release's APK into directory. It publishes a Downloading state before the first read
 * and again after every chunk, so the dialog's progress text advances as bytes arrive.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import kotlinx.coroutines.CoroutineDispatcher;

/** Fetches a release's package into the updates cache directory, telling the manager how far it got. */
public final class UpdateDownloader {
    public File directory;
    public InstallerSource installer;
    public CoroutineDispatcher dispatcher;

    public final File download(Release release, UpdateManager manager) throws IOException {
        directory.mkdirs();
        // The name depends only on versionCode, so downloading the same build again writes over
        // the earlier file.
        File file = new File(directory, "update-" + release.versionCode + ".apk");
        HttpURLConnection connection = installer.connect(release.url);
        // getContentLengthLong gives -1 when the server sends no length, and that value is passed
        // on as the total unchanged.
        long total = connection.getContentLengthLong();
        manager.setState(new Downloading(release, 0, total));
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[262144];
            long done = 0;
            // read returns -1 at the end of the stream; each pass writes up to 256 KiB and adds
            // the count to done.
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                done += n;
                manager.setState(new Downloading(release, done, total));
            }
        }
        return file;
    }
}
