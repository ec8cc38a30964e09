package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** One clip as stored in the clips table and sent through sync. */
public final class ClipRequest {
    public final String id;
    public final ClipKind kind;
    public final String text;
    public final String html;
    public final EncodedImage image;
    public final String title;
    public final long createdAt;
    public final long lastUsedAt;
    public final String sourceApp;
    public final String sourceDevice;
    public final String sourceKind;
    public final Long sentAt;

    public ClipRequest(String id, ClipKind kind, String text, String html, EncodedImage image, String title,
            long createdAt, long lastUsedAt, String sourceApp, String sourceDevice, String sourceKind, Long sentAt) {
        this.id = id;
        this.kind = kind;
        this.text = text;
        this.html = html;
        this.image = image;
        this.title = title;
        this.createdAt = createdAt;
        this.lastUsedAt = lastUsedAt;
        this.sourceApp = sourceApp;
        this.sourceDevice = sourceDevice;
        this.sourceKind = sourceKind;
        this.sentAt = sentAt;
    }

    /**
     * A clip captured on this phone: title, sourceApp and sentAt keep their default null (the mask
     * marks the defaulted arguments), and the source kind is this platform's.
     */
    public ClipRequest(String id, ClipKind kind, String text, String html, EncodedImage image, long createdAt,
            long lastUsedAt, String sourceDevice, int mask) {
        this(id, kind, text, html, image, null, createdAt, lastUsedAt, null, sourceDevice, "android", null);
    }

    /**
     * copy with defaults: value replaces the field whose bit is clear in mask (bit 7 lastUsedAt,
     * bit 11 sentAt); every other field is copied.
     */
    public static ClipRequest copy(ClipRequest clip, long value, Object marker, int mask) {
        return new ClipRequest(clip.id, clip.kind, clip.text, clip.html, clip.image, clip.title, clip.createdAt,
                (mask & 128) == 0 ? value : clip.lastUsedAt, clip.sourceApp, clip.sourceDevice, clip.sourceKind,
                (mask & 2048) == 0 ? Long.valueOf(value) : clip.sentAt);
    }

    /** Hex SHA-256 of the content (kind, text, image bytes); equal content gives equal hashes. */
    public String hash() {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        digest.update(kind.key.getBytes(StandardCharsets.UTF_8));
        digest.update((byte) 0);
        if (text != null) {
            digest.update(text.getBytes(StandardCharsets.UTF_8));
        }
        digest.update((byte) 0);
        if (image != null) {
            digest.update(image.data);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
