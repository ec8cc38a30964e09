/* Stand-in for Compose foundation's ColumnScopeInstance. */
package unnamed;

public final class sq {
    public static final sq a = new sq();
}
