package unnamed;

/** staging: the file is being handed to a session; false once the confirmation was started. */
public final class Installing extends UpdateState {
    public final Release release;
    public final boolean staging;

    public Installing(Release release, boolean staging) {
        this.release = release;
        this.staging = staging;
    }
}
