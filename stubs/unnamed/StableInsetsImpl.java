/* Stand-in for androidx.core's WindowInsetsCompat.Impl21. */
package unnamed;

import android.view.WindowInsets;

/**
 * Adds nothing to its base, unlike androidx's Impl21, which tracks stable insets.
 */
public abstract class StableInsetsImpl extends BaseWindowInsetsImpl {
    public StableInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
