/* Stand-in for a Compose value type that SyncEngine.updateState compares and stores. */
package unnamed;

public final class Tint {
}
