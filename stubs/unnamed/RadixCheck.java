/* Stand-in for kotlin's checkRadix: accepts the radixes Character.digit knows. */
package unnamed;

public final class RadixCheck {
    public static int check(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
