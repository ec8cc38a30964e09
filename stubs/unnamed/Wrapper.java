/* Stand-in for a box whose value ActionTask kind 4 reads. */
package unnamed;

public final class Wrapper {
    public Object value;
}
