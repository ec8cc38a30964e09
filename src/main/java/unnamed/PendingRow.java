package unnamed;

/** A row changed since it was last sent: its id, current rev and deleted flag. */
public final class PendingRow {
    public final String id;
    public final long revision;
    public final boolean deleted;

    public PendingRow(String id, long revision, boolean deleted) {
        this.id = id;
        this.revision = revision;
        this.deleted = deleted;
    }
}
