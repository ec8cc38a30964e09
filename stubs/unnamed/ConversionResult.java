/* Stand-in for the result type of a library Converter (no caller reads one). */
package unnamed;

public interface ConversionResult {
}
