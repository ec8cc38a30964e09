/* Stand-in for androidx.core's DisplayCutoutCompat. */
package unnamed;

import android.view.DisplayCutout;

public final class CutoutInfo {
    public DisplayCutout cutout;
}
