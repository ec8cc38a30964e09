/* Stand-in for Compose runtime's updateChangedFlags: the renderer never skips, so the flags pass through. */
package unnamed;

public final class xa3 {
    public static int b(int flags) {
        return flags;
    }
}
