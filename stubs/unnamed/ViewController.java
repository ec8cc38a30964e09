/* Stand-in for the view controller ViewRefreshTask drives: a pending screen to dispatch, and a target to refresh. */
package unnamed;

public final class ViewController {
    public Screen pendingAction;
    public Object pendingScope;
    public ViewController refreshTarget;

    public void dispatchAction(Screen screen, Object scope) {
        pendingAction = null;
        pendingScope = null;
        screen.show(scope);
    }

    public void refresh() {
    }
}
