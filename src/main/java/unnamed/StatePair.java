/*
 * Holds a ValueState and a StateHolder, both mutable and initially null.
 */
package unnamed;

public final class StatePair {
   public ValueState primary;
   public StateHolder secondary;
}
