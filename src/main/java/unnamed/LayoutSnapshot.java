/*
 * A plain holder for a snapshot source, start and end times, and a direction.
 */
package unnamed;

public final class LayoutSnapshot {

    public SnapshotSource source;
    public long startTime;
    public long endTime;
    public LayoutDirection direction;

}
