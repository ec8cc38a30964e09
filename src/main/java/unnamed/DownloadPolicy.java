/*
 * Carries a kind tag and a context holder; it has no behaviour.
 */
package unnamed;

public final class DownloadPolicy {
    public final int kind;
    public ContextHolder contextHolder;

    public DownloadPolicy(int kind) {
        this.kind = kind;
    }
}
