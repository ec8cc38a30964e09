/* Stand-in for Compose foundation's Arrangement values. */
package unnamed;

public final class Arrangements {
    public static final ArrangementSpec start = new ArrangementSpec(0);
    /**
     * End places children the same as start here, unlike Compose.
     */
    public static final ArrangementSpec end = new ArrangementSpec(0);
    public static final ArrangementSpec top = new ArrangementSpec(0);

    public static ArrangementSpec spaced(float dp) { return new ArrangementSpec(dp); }
}
