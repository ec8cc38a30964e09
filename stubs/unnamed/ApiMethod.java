/* Stand-in for Play services' Api.AnyClient: the connected client a call runs against. */
package unnamed;

public interface ApiMethod {
}
