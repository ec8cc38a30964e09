package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.Window;
import android.view.WindowInsetsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeToEdgeTest {
    private static final int LIGHT_BARS =
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    /** MainActivity's styles: no status scrim, the theme scrims on the navigation bar. */
    private static Window styled(boolean dark) {
        Window window = Robolectric.buildActivity(AppBaseActivity.class).setup().get().getWindow();
        SystemBarColors status = new SystemBarColors();
        SystemBarColors navigation = new SystemBarColors();
        navigation.light = ThemeColors.scrim;
        navigation.dark = ThemeColors.darkScrim;
        new EdgeToEdge().applyStyle(status, navigation, window, window.getDecorView(), dark, dark);
        return window;
    }

    @Test
    public void lightAndDarkPickTheirScrimsAndBarIcons() {
        Window light = styled(false);
        assertEquals(0, light.getStatusBarColor());
        assertEquals(ThemeColors.scrim, light.getNavigationBarColor());
        assertEquals(LIGHT_BARS, light.getInsetsController().getSystemBarsAppearance() & LIGHT_BARS);

        Window dark = styled(true);
        assertEquals(0, dark.getStatusBarColor());
        assertEquals(ThemeColors.darkScrim, dark.getNavigationBarColor());
        assertEquals(0, dark.getInsetsController().getSystemBarsAppearance() & LIGHT_BARS);
    }
}
