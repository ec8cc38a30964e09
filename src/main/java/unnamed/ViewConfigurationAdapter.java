/*
 * Exposes Android ViewConfiguration values through ViewConfigs. viewConfiguration must be set
 * before calling the methods that read it. The two timeouts come from static methods and need no
 * instance.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigurationAdapter implements ViewConfigs {
    public ViewConfiguration viewConfiguration;

    public ViewConfigurationAdapter() {
    }

    @Override
    public final float maxFlingVelocity() {
        return this.viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override
    public final long doubleTapTimeout() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public final long longPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public final float touchSlop() {
        return this.viewConfiguration.getScaledTouchSlop();
    }

    /**
     * Handwriting slop and line margin exist only from API 34; older versions get the constants
     * 2.0 and 16.0.
     */
    @Override
    public final float handwritingSlop() {
        return Build.VERSION.SDK_INT >= 34 ? this.viewConfiguration.getScaledHandwritingSlop() : 2.0F;
    }

    @Override
    public final float handwritingGestureLineMargin() {
        if (Build.VERSION.SDK_INT >= 34) {
            return this.viewConfiguration.getScaledHandwritingGestureLineMargin();
        } else {
            return 16.0F;
        }
    }
}
