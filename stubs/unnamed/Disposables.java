/* Stand-in for the dispose helpers ActionTask kinds 2 and 28 call. */
package unnamed;

public abstract class Disposables {
    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }

    public static void dispose(DisposableHandle handle) {
        handle.dispose();
    }
}
