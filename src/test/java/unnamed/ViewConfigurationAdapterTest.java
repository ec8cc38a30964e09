/*
 * Checks that ViewConfigurationAdapter hands back the same touch values that Android's
 * ViewConfiguration reports, per-context ones and static ones alike.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewConfigurationAdapterTest {
    @Test
    public void readsAndroidViewConfiguration() {
        ViewConfiguration configuration = ViewConfiguration.get(RuntimeEnvironment.getApplication());
        ViewConfigurationAdapter adapter = new ViewConfigurationAdapter();
        adapter.viewConfiguration = configuration;
        // Delta 0 demands exact equality of the scaled values.
        assertEquals(configuration.getScaledMaximumFlingVelocity(), adapter.maxFlingVelocity(), 0F);
        assertEquals(configuration.getScaledTouchSlop(), adapter.touchSlop(), 0F);
        // The timeouts are static in ViewConfiguration, not taken from the context.
        assertEquals(ViewConfiguration.getDoubleTapTimeout(), adapter.doubleTapTimeout());
        assertEquals(ViewConfiguration.getLongPressTimeout(), adapter.longPressTimeout());
        assertEquals(configuration.getScaledHandwritingSlop(), adapter.handwritingSlop(), 0F);
        assertEquals(configuration.getScaledHandwritingGestureLineMargin(), adapter.handwritingGestureLineMargin(), 0F);
    }
}
