/* Stand-in for Compose foundation's ColumnScopeInstance. */
package unnamed;

public final class ColumnScopeInstance {
    public static final ColumnScopeInstance INSTANCE = new ColumnScopeInstance();
}
