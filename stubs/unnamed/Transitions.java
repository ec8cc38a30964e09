/* Stand-in for Compose animation's fadeIn/fadeOut (no animation timing in this renderer). */
package unnamed;

public final class Transitions {
    public static Object enter(Object spec, int mask) { return null; }

    public static Object exit(Object spec, int mask) { return null; }
}
