/* Stand-in for the shared empty long array. */
package unnamed;

public abstract class LongArrays {
    public static final long[] EMPTY = new long[0];
}
