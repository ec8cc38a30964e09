package unnamed;

/** A clip's image: encoded bytes with their MIME type and pixel size. */
public final class EncodedImage {
    public final String mimeType;
    public final byte[] data;
    public final int width;
    public final int height;

    public EncodedImage(String mimeType, byte[] data, int width, int height) {
        this.mimeType = mimeType;
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
