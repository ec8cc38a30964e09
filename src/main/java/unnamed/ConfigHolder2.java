/*
 * Holds a ValueState and a StateHolder, both mutable and initially null.
 */
package unnamed;

public final class ConfigHolder2 {
   public ValueState primary;
   public StateHolder secondary;
}
