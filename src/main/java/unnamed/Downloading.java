package unnamed;

/** The release's package is being fetched: done of total bytes (total -1 when the server names no length). */
public final class Downloading extends UpdateState {
    public final Release release;
    public final long done;
    public final long total;

    public Downloading(Release release, long done, long total) {
        this.release = release;
        this.done = done;
        this.total = total;
    }
}
