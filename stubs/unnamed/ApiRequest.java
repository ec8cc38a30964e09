/* Stand-in for Play services' connection manager entry (zabq): the connected client a call runs on. */
package unnamed;

public final class ApiRequest {
    public ApiMethod method;
}
