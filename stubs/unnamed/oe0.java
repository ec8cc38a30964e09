/* Stand-in for Compose foundation's BoxScopeInstance. */
package unnamed;

public final class oe0 {
    public static final oe0 a = new oe0();
}
