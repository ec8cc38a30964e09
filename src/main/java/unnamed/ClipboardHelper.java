/*
 * Moves content between the system clipboard and the app: readClipboard turns the primary clip
 * into an image-URI result or a text result, writeClipboard places text, HTML or a shared image
 * file on the clipboard, and toJpegPayload shrinks a bitmap into a JPEG under a byte limit. Every
 * write tags its clip with a private extras flag, and reads skip clips that carry it. A clip
 * timestamp kept in the shared preferences makes each clip be reported only once unless a read is
 * forced.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

import kotlin.collections.CollectionsKt;

public final class ClipboardHelper {
    public Context context;
    public ClipboardManager clipboard;
    public String deviceName;
    public SharedPreferences prefs;

    public static final RegexRule urlPattern = new RegexRule("^(https?://|www\\.)\\S+$", 0);
    /**
     * Matches # followed by exactly 3, 6 or 8 lowercase hex digits, such as #fff or #80ff0000.
     */
    public static final RegexRule hexColorPattern = new RegexRule("^#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})$", 0);

    /**
     * Returns null when there is no clip, or the clip is marked sensitive, was written by this
     * helper, is empty or was already seen; force bypasses only the seen check. A failure while
     * reading the clipboard counts as no clip.
     */
    public final ClipResult readClipboard(boolean force) {
        Context appContext = this.context;
        SharedPreferences preferences = this.prefs;
        ClipData clip;
        try {
            clip = this.clipboard.getPrimaryClip();
        } catch (Throwable e) {
            clip = null;
        }
        if (clip != null) {
            ClipDescription description = clip.getDescription();
            PersistableBundle extras = description.getExtras();
            if (extras == null || !extras.getBoolean("android.content.extra.IS_SENSITIVE")) {
                // Skip clips that this app put on the clipboard itself
                PersistableBundle ownExtras = description.getExtras();
                if (ownExtras == null || !ownExtras.getBoolean("app.cliplark.own")) {
                    if (clip.getItemCount() != 0) {
                        long stamp = description.getTimestamp();
                        // A timestamp of 0 can't tell clips apart, so it always passes; any other
                        // stamp equal to the stored one means the clip was already handled.
                        if (force || stamp == 0 || stamp != preferences.getLong("lastClipboardStamp", 0)) {
                            // The stamp is recorded before the item is parsed, so a clip that
                            // yields no usable text still counts as seen on the next call.
                            preferences.edit().putLong("lastClipboardStamp", stamp).apply();
                            ClipData.Item item = clip.getItemAt(0);
                            Uri uri = item.getUri();
                            if (uri != null) {
                                String mime;
                                try {
                                    // The resolver's type for the URI wins; the clip's first
                                    // declared MIME type is used when that lookup throws or
                                    // returns null.
                                    mime = appContext.getContentResolver().getType(uri);
                                } catch (Throwable e) {
                                    mime = null;
                                }
                                if (mime == null) {
                                    mime = description.getMimeType(0);
                                }
                                if (mime != null && mime.startsWith("image/")) {
                                    return new UriClip(uri);
                                }
                            }
                            CharSequence charSequence = item.getText();
                            String text = charSequence != null ? charSequence.toString() : null;
                            if (text == null) {
                                try {
                                    // Items without plain text, such as a URI that is not an
                                    // image, are coerced to text; if coercion throws, the result
                                    // is null.
                                    CharSequence coerced = item.coerceToText(appContext);
                                    text = coerced != null ? coerced.toString() : null;
                                } catch (Throwable e) {
                                    text = null;
                                }
                            }
                            return text != null ? new TextClip(text, item.getHtmlText()) : null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a clip from the request and makes it the primary clip. Returns false when an image
     * request has no file or when any step throws, logging only the exception's class name.
     */
    public final boolean writeClipboard(ClipRequest request, File imageFile) {
        String copyText = request.text;
        String copyTitle = request.title;
        boolean success;
        try {
            ClipKind kind = request.kind;
            if (kind == ClipKind.Image && imageFile == null) {
                return false;
            }
            ClipData data;
            if (kind == ClipKind.Image && imageFile != null) {
                Context appContext = this.context;
                // getUriForFile throws for a file outside the paths shared under the authority
                // package name plus .images, and the catch below then turns that into false.
                Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".images", imageFile);
                String clipLabel = copyTitle == null ? "Cliplark" : copyTitle;
                EncodedImage image = request.image;
                String[] mimeTypes = {image != null ? image.mimeType : "image/*"};
                ClipDescription description = new ClipDescription(clipLabel, mimeTypes);
                ClipData.Item item = new ClipData.Item(uri);
                data = new ClipData(description, item);
            } else {
                String html = request.html;
                if (html != null) {
                    data = ClipData.newHtmlText(copyTitle == null ? "Cliplark" : copyTitle, copyText == null ? "" : copyText, html);
                } else {
                    data = ClipData.newPlainText(copyTitle == null ? "Cliplark" : copyTitle, copyText == null ? "" : copyText);
                }
            }
            // Mark the clip as our own so readClipboard ignores it
            ClipDescription description = data.getDescription();
            PersistableBundle bundle = new PersistableBundle();
            bundle.putBoolean("app.cliplark.own", true);
            description.setExtras(bundle);
            this.clipboard.setPrimaryClip(data);
            success = true;
        } catch (Throwable failure) {
            Log.w("cliplark", "clipboard write failed: ".concat(failure.getClass().getSimpleName()));
            success = false;
        }
        return success;
    }

    /**
     * Tries JPEG qualities 85, 70 and 55 until one result fits in 524288 bytes (512 KiB), then
     * scales the bitmap to 70% per side and repeats, for at most six rounds, returning null if
     * nothing fits. The width and height it reports are those of the bitmap actually encoded.
     */
    public static EncodedImage toJpegPayload(Bitmap bitmap) {
        int maxBytes = 524288;
        if (bitmap.hasAlpha()) {
            // JPEG has no alpha, so draw onto a white background first
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            bitmap = opaque;
        }
        int round = 0;
        while (round < 6) {
            for (Integer intValue : CollectionsKt.listOf(new Integer[]{85, 70, 55})) {
                int quality = intValue.intValue();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                if (bos.size() <= maxBytes) {
                    return new EncodedImage("image/jpeg", bos.toByteArray(), bitmap.getWidth(), bitmap.getHeight());
                }
            }
            // Truncation and the floor of 1 keep the size valid: a 4000-pixel side goes 2800,
            // 1960, 1372, 960, 672, while a 1-pixel side stays 1 instead of becoming 0.
            int newWidth = (int) (bitmap.getWidth() * 0.7);
            if (newWidth < 1) {
                newWidth = 1;
            }
            int newHeight = (int) (bitmap.getHeight() * 0.7);
            if (newHeight < 1) {
                newHeight = 1;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            round++;
        }
        return null;
    }
}
