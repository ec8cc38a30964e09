/* Stand-in for the semantics a Compose node carries: its configuration, and whether it merges its descendants. */
package unnamed;

public final class SemanticsData {
    public final SemanticsConfiguration config;
    public final boolean isMergeRoot;

    public SemanticsData(SemanticsConfiguration config) {
        this.config = config;
        this.isMergeRoot = config.contains(SemanticsProperties.MergeDescendants);
    }
}
