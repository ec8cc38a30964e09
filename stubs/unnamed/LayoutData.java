/* Stand-in for Compose RowColumnParentData (the cross-axis alignment part). */
package unnamed;

public final class LayoutData {
    public AlignmentWrapper alignment;
}
