/* Stand-in for Compose CrossAxisAlignment.VerticalCrossAxisAlignment. */
package unnamed;

public final class AlignmentWrapper {
    public AlignmentValue value;
}
