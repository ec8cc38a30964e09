/* Stand-in for Play services' OnConnectionFailedListener, handed to a client at construction. */
package unnamed;

public interface GmsConnectionFailedListener {
}
