/* Stand-in for a factory (ActionTask kind 15). */
package unnamed;

public interface Factory {
    Object create();
}
