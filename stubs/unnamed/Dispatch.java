/* Stand-in for the dispatcher a layout pass frame keeps. */
package unnamed;

public final class Dispatch {
}
