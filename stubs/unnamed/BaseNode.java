/* Stand-in for Compose Modifier.Node as ScopedHolder extends it. */
package unnamed;

public abstract class BaseNode {
}
