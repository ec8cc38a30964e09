/* Stand-in for the Compose node interface ScopedHolder implements. */
package unnamed;

public interface Scoped {
}
