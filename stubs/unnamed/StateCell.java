/* Stand-in for the state cell a layout pass frame keeps. */
package unnamed;

public final class StateCell {
}
