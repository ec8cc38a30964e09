/* Stand-in for a disposable effect result. */
package unnamed;

public interface Disposable {
    void dispose();
}
