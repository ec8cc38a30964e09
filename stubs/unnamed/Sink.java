/* Stand-in for the end of ConfigHolder's pipeline. */
package unnamed;

public final class Sink {
}
