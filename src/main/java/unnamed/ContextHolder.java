/*
 * A mutable box holding one Android Context, null until set.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public Context context;
}
