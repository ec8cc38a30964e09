/* Stand-in for the view whose host window ActionTask kind 12 sizes. */
package unnamed;

public final class ViewRef {
    public android.view.View view;
}
