/*
 * Checks that toJpegPayload shrinks a bitmap whose JPEG would exceed 512 KiB. A 1600×1600 image of
 * random opaque colours is encoded, and the result must be typed image/jpeg, fit the limit, be
 * narrower than the input and begin with the JPEG start-of-image bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** toJpegPayload's scaling rounds (MainActivityTest covers an image that fits at once). */
@RunWith(RobolectricTestRunner.class)
public class JpegPayloadTest {
    @Test
    public void largeBitmapIsScaledDownUntilItsJpegFits512KiB() {
        Bitmap bitmap = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise repeatable, so every run needs the same scaling rounds.
        Random random = new Random(1);
        int[] pixels = new int[1600 * 1600];
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is forced to 0xff so every pixel is opaque, and nextInt(0xffffff)
            // supplies the colour bits.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        bitmap.setPixels(pixels, 0, 1600, 0, 0, 1600, 1600);

        EncodedImage image = ClipboardHelper.toJpegPayload(bitmap);
        assertEquals("image/jpeg", image.mimeType);
        assertTrue(image.data.length <= 524288);
        // A width below 1600 shows the bitmap was scaled, not only re-encoded.
        assertTrue(image.width < 1600);
        assertEquals((byte) 0xff, image.data[0]);
        assertEquals((byte) 0xd8, image.data[1]);
    }
}
