/*
 * Builds platform WindowInsets with the builder, converts them with
 * WindowInsetsCompat.toWindowInsetsCompat, and queries the resulting impl using compat type bit
 * masks. The first test checks that a combined mask merges per-side values, that visibility and
 * ignoring-visibility queries reach the platform values, and that the absence of a cutout gives
 * null. The second checks that a cutout is wrapped, and that consuming it returns a new object
 * while the original keeps its cutout. It also checks that equality follows the platform value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsTest {
    /**
     * Compat masks are OR-ed together, with 1 standing for status bars and 2 for navigation bars
     * in these queries.
     */
    private static final int STATUS_BARS = 1;
    private static final int NAVIGATION_BARS = 2;

    @Test
    public void queriesMapCompatTypesToThePlatformInsets() {
        WindowInsets platform = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, 48))
                .setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, 48))
                .setVisible(WindowInsets.Type.statusBars(), true)
                .setVisible(WindowInsets.Type.navigationBars(), false)
                .build();
        BaseWindowInsetsImpl insets = WindowInsetsCompat.toWindowInsetsCompat(null, platform).impl;

        // The mask 1 | 2 = 3 asks for both types: top 24 comes from the status bars and bottom 48
        // from the navigation bars.
        Insets both = insets.getInsets(STATUS_BARS | NAVIGATION_BARS);
        assertEquals(24, both.top);
        assertEquals(48, both.bottom);
        assertEquals(48, insets.getInsetsIgnoringVisibility(NAVIGATION_BARS).bottom);
        assertTrue(insets.isVisible(STATUS_BARS));
        assertFalse(insets.isVisible(NAVIGATION_BARS));
        assertNull(insets.getDisplayCutout());
    }

    @Test
    public void cutoutIsWrappedAndConsumedIntoAFreshInsetsObject() {
        // A cutout with a 30 px top safe inset and a 40-pixel-wide bounding rect along the top
        // edge.
        DisplayCutout cutout = new DisplayCutout(android.graphics.Insets.of(0, 30, 0, 0), null, new Rect(40, 0, 80, 30), null, null);
        WindowInsets platform = new WindowInsets.Builder().setDisplayCutout(cutout).build();
        BaseWindowInsetsImpl insets = WindowInsetsCompat.toWindowInsetsCompat(null, platform).impl;

        assertEquals(cutout, insets.getDisplayCutout().cutout);
        BaseWindowInsetsImpl consumed = insets.consumeDisplayCutout().impl;
        assertNull(consumed.getDisplayCutout());
        assertEquals(cutout, insets.getDisplayCutout().cutout);
        // The consumed copy is not equal to the original, while converting the same platform
        // object again gives an equal impl.
        assertFalse(insets.equals(consumed));
        assertTrue(insets.equals(WindowInsetsCompat.toWindowInsetsCompat(null, platform).impl));
    }
}
