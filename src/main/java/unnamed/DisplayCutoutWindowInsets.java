/*
 * Exposes the platform insets' display-cutout query and consumeDisplayCutout through the compat
 * types, and defines equality over the wrapped platform insets and the bar state.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public abstract class DisplayCutoutWindowInsets extends StableInsetsImpl {
    public DisplayCutoutWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // Platform consumeDisplayCutout returns a new WindowInsets, so this wrapper stays as it is
        // and a fresh compat wrapper is returned.
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public CutoutInfo getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        CutoutInfo cutoutInfo;
        // A null platform cutout maps to null rather than to an empty CutoutInfo.
        if (displayCutout == null) {
            cutoutInfo = null;
        } else {
            cutoutInfo = new CutoutInfo();
            cutoutInfo.cutout = displayCutout;
            // The fence publishes the CutoutInfo with its cutout set before the reference is
            // returned.
            VarHandle.storeStoreFence();
        }
        return cutoutInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        BaseWindowInsetsImpl other = (DisplayCutoutWindowInsets) obj;
        if (!Objects.equals(this.platformInsets, other.platformInsets) || !Objects.equals(null, null) || !BaseWindowInsetsImpl.barStatesEqual(this.barState, other.barState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the platform insets are hashed. This stays consistent with equals, because any two
        // equal instances also have equal platform insets.
        return this.platformInsets.hashCode();
    }
}
