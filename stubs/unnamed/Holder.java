/* Stand-in for the result-holder interface ResultHolder implements. */
package unnamed;

public interface Holder {
}
