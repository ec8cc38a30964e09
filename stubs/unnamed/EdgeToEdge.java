/* Stand-in for androidx.activity's EdgeToEdge implementation for API 30 and later. */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public final class EdgeToEdge extends SystemBarStyler {
    /** Lets the content draw into the display cutout area on every side. */
    public void applyWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
