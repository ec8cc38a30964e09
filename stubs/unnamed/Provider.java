/* Stand-in for a value provider (ActionTask kind 3). */
package unnamed;

public interface Provider {
    Object provide();
}
