/* Stand-in for Play services' ClientSettings, handed to a client at construction. */
package unnamed;

public final class GmsClientSettings {
}
