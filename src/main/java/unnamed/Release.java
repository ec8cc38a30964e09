/*
 * An immutable build record: numeric version code, display name, release notes and the package
 * download URL.
 */
package unnamed;

/** A build offered by the update feed. */
public final class Release {
    public final long versionCode;
    public final String versionName;
    public final String notes;
    public final String url;

    public Release(long versionCode, String versionName, String notes, String url) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.notes = notes;
        this.url = url;
    }
}
