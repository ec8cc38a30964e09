/* Stand-in for Compose ProvidableCompositionLocal: the key of a provided value. */
package unnamed;

public final class LocalProvider {
}
