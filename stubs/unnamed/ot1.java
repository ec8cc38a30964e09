/* Stand-in for Compose foundation's RowScopeInstance. */
package unnamed;

public final class ot1 {
    public static final ot1 a = new ot1();
}
