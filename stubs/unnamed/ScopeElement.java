/* Stand-in for the element ScopedHolder delegates to. */
package unnamed;

public final class ScopeElement {
}
