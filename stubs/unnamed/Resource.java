/* Stand-in for a closeable resource (ActionTask kind 21). */
package unnamed;

public interface Resource {
    void close();
}
