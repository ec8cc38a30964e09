/* Stand-in for androidx.core's WindowInsetsCompat.Impl29. */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsCompatImpl extends DisplayCutoutWindowInsets {
    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
