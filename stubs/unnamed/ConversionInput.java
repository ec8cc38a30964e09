/* Stand-in for the input type of a library Converter (no caller supplies one). */
package unnamed;

public interface ConversionInput {
}
