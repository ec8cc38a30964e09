/* Stand-in for Play services' Feature: an API feature a client needs from the service. */
package unnamed;

public final class GmsFeature {
}
