/* Stand-in for the value wrapper ActionTask kind 0 reads and rebuilds. */
package unnamed;

public final class StateValue {
    public final Object value;

    public StateValue(Object value) {
        this.value = value;
    }

    public static Object of(Object value) {
        return new StateValue(value);
    }
}
