package unnamed;

import android.net.Uri;

/** A clipboard item that points at an image. */
public final class UriClip implements ClipResult {
    public final Uri uri;

    public UriClip(Uri uri) {
        this.uri = uri;
    }
}
