/* Stand-in for the result type of a library Converter (no caller in the files reads one). */
package unnamed;

public interface ConversionResult {
}
