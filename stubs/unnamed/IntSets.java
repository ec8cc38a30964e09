/* Stand-in for androidx.collection's int-set constants. */
package unnamed;

public abstract class IntSets {
    public static final int SENTINEL = Integer.MIN_VALUE;
}
