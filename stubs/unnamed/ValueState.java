/* Stand-in for the value state ConfigHolder2 holds. */
package unnamed;

public final class ValueState {
    public Object value;
}
