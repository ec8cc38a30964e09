/* Stand-in for Compose UI's measure scope: left-to-right unless set. */
package unnamed;

public final class MeasureScope implements LayoutDirectionOwner {
    public int layoutDirection;

    @Override
    public int getLayoutDirection() {
        return layoutDirection;
    }
}
