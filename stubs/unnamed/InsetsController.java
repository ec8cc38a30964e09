/* Stand-in for androidx.core's WindowInsetsControllerCompat (API 30 form). */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsController {
    public final WindowInsetsController controller;

    /**
     * view goes unused; the androidx class builds keyboard control from it.
     */
    public InsetsController(Window window, View view) {
        this.controller = window.getInsetsController();
    }

    public void setAppearanceLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
