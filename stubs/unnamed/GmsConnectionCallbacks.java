/* Stand-in for Play services' ConnectionCallbacks, handed to a client at construction. */
package unnamed;

public interface GmsConnectionCallbacks {
}
