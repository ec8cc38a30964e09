/*
 * Answers window-inset queries by mapping the compat type mask to platform inset types, asking the
 * wrapped platform WindowInsets, and converting results back to compat Insets. It does no
 * calculation of its own. CONSUMED_INSETS wraps the platform's already-consumed insets with no
 * host. setRootView ignores its view because every answer comes from platformInsets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class Impl30 extends WindowInsetsCompatImpl {

    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.toWindowInsetsCompat(
            null, WindowInsets.CONSUMED);

    public Impl30(
            WindowInsetsCompat host,
            WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public final void setRootView(View view) {
    }

    @Override
    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(this.platformInsets.getInsets(InsetsTypes.toPlatformType(typeMask)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.toCompatInsets(this.platformInsets.getInsetsIgnoringVisibility(
                InsetsTypes.toPlatformType(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(typeMask));
    }

}
