/* Stand-in for the output ActionTask kind 9 hands back. */
package unnamed;

public interface Output {
}
