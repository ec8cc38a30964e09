/* Stand-in for a holder of an optional handle (ActionTask kind 28). */
package unnamed;

public final class DisposableHolder {
    public DisposableHandle handle;
}
