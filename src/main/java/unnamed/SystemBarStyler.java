/*
 * Styles a window's status and navigation bars. It turns off decor fitting, picks each bar's dark
 * or light color, and makes the bar icons light exactly when that bar's dark flag is set. The dark
 * flag governs the status bar and dark2 governs the navigation bar.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public abstract class SystemBarStyler {

    public void applyStyle(
        SystemBarColors statusColors,
        SystemBarColors navigationColors,
        Window window,
        View view,
        boolean dark,
        boolean dark2) {
        statusColors.getClass();
        navigationColors.getClass();
        window.getClass();
        view.getClass();

        WindowUtils.setDecorFits(window, false);
        window.setStatusBarColor(dark ? statusColors.dark : statusColors.light);
        window.setNavigationBarColor(dark2 ? navigationColors.dark : navigationColors.light);

        InsetsController controller = new InsetsController(
            window,
            view);
        controller.setAppearanceLightStatusBars(!dark);
        controller.setAppearanceLightNavigationBars(!dark2);
    }
}
