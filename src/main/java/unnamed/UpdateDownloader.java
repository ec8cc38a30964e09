package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.CoroutineDispatcher;

/** Fetches a release's package into the updates cache directory. */
public final class UpdateDownloader {
    public File directory;
    public InstallerSource installer;
    public CoroutineDispatcher dispatcher;

    public final File download(Release release) throws IOException {
        directory.mkdirs();
        File file = new File(directory, "update-" + release.versionCode + ".apk");
        try (InputStream in = installer.open(release.url); OutputStream out = new FileOutputStream(file)) {
            ByteStreamsKt.copyTo(in, out, 262144);
        }
        return file;
    }
}
