/* Stand-in for Compose's CompositionLocal: a key with a default value. */
package unnamed;

public final class LocalKey {
    final Object defaultValue;

    public LocalKey(Object defaultValue) { this.defaultValue = defaultValue; }
}
