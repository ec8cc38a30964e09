/* Stand-in for the input type of a library Converter (no caller in the files supplies one). */
package unnamed;

public interface ConversionInput {
}
