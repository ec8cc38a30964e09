/* Stand-in for a float-valued source. */
package unnamed;

public interface FloatSource {
    float floatValue();
}
