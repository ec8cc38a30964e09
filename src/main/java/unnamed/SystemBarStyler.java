/*
 * Styles a window's status and navigation bars. It turns off decor fitting, picks each bar's dark
 * or light color, and makes the bar icons light exactly when that bar's dark flag is set. The
 * statusBarIsDark flag governs the status bar and navigationBarIsDark governs the navigation bar.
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
        boolean statusBarIsDark,
        boolean navigationBarIsDark) {
        statusColors.getClass();
        navigationColors.getClass();
        window.getClass();
        view.getClass();

        WindowUtils.setDecorFits(window, false);
        window.setStatusBarColor(statusBarIsDark ? statusColors.dark : statusColors.light);
        window.setNavigationBarColor(navigationBarIsDark ? navigationColors.dark : navigationColors.light);

        InsetsController controller = new InsetsController(
            window,
            view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
