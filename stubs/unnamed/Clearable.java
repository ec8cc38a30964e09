/* Stand-in for something that can be cleared. */
package unnamed;

public interface Clearable {
    void clear();
}
