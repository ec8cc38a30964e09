/* Stand-in for Compose UI's Alignment values. */
package unnamed;

import android.view.Gravity;

/**
 * Each value here is an Android Gravity bit mask, where Compose's alignments are bias-based
 * Alignment objects.
 */
public final class Alignments {
    public static final VerticalAlignment centerVertically = new VerticalAlignment(Gravity.CENTER_VERTICAL);
    public static final VerticalAlignment topStart = new VerticalAlignment(Gravity.TOP | Gravity.START);
    public static final VerticalAlignment bottomEnd = new VerticalAlignment(Gravity.BOTTOM | Gravity.END);
    public static final VerticalAlignment centerStart = new VerticalAlignment(Gravity.CENTER_VERTICAL | Gravity.START);
    public static final VerticalAlignment start = new VerticalAlignment(Gravity.START);
}
