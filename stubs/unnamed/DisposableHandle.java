/* Stand-in for a disposable registration handle. */
package unnamed;

public interface DisposableHandle {
    void dispose();
}
