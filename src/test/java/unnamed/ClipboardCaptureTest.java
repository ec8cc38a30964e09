package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.PersistableBundle;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardCaptureTest {
    private ClipboardHelper helper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        helper = new ClipboardHelper();
        helper.context = app;
        helper.clipboard = app.getSystemService(ClipboardManager.class);
        helper.prefs = app.getSharedPreferences("cliplark.capture", 0);
        helper.label = "Pixel";
    }

    private ClipData put(ClipData clip, long stamp) {
        clip.getDescription().setTimestamp(stamp);
        helper.clipboard.setPrimaryClip(clip);
        return clip;
    }

    @Test
    public void textIsReadOnceUnlessForced() {
        put(ClipData.newHtmlText("x", "https://a.b", "<a>https://a.b</a>"), 1000L);
        TextClip clip = (TextClip) helper.readClipboard(false);
        assertEquals("https://a.b", clip.text);
        assertEquals("<a>https://a.b</a>", clip.html);
        assertNull(helper.readClipboard(false));
        assertNotNull(helper.readClipboard(true));
    }

    @Test
    public void sensitiveAndOwnClipsAreSkipped() {
        ClipData sensitive = ClipData.newPlainText("x", "hunter2");
        PersistableBundle extras = new PersistableBundle();
        extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
        sensitive.getDescription().setExtras(extras);
        put(sensitive, 2000L);
        assertNull(helper.readClipboard(true));

        assertTrue(helper.writeClipboard(new ClipRequest("id", ClipKind.Text, "mine", null, null, null, 1L, 1L, null, null, null, null), null));
        assertNull(helper.readClipboard(true));
    }

    @Test
    public void largeBitmapBecomesAJpegUnder512KiB() {
        Bitmap bitmap = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] pixels = new int[1600 * 1600];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        bitmap.setPixels(pixels, 0, 1600, 0, 0, 1600, 1600);

        EncodedImage image = ClipboardHelper.toJpegPayload(bitmap);
        assertEquals("image/jpeg", image.mimeType);
        assertTrue(image.data.length <= 524288);
        assertTrue(image.width < 1600);
        assertEquals((byte) 0xff, image.data[0]);
        assertEquals((byte) 0xd8, image.data[1]);
    }
}
