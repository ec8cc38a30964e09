/* Stand-in for the value state StatePair holds. */
package unnamed;

public final class ValueState {
    public Object value;
}
