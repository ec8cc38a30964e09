/* Stand-in for Compose foundation's LazyListState: the scrolling list's view. */
package unnamed;

import android.widget.ScrollView;

public final class ListScrollState {
    public UiNode node;

    public void scrollToTop() {
        if (node != null && node.view instanceof ScrollView) {
            ((ScrollView) node.view).scrollTo(0, 0);
        }
    }
}
