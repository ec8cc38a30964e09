/* Stand-in for androidx.core's WindowInsetsCompat: platform insets answered through the API 30 implementation. */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final BaseWindowInsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl30(this, insets);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }
}
