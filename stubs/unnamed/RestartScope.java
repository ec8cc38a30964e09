/* Stand-in for Compose's ScopeUpdateScope: holds the block that would re-run the group. The
 * renderer recomposes the whole content instead, so the block is only kept. */
package unnamed;

public final class RestartScope {
    public Object block;
}
