/*
 * A Function0 run for a ViewController: mode 0 dispatches the controller's pending action
 * with its pending scope, and any other mode refreshes the controller's refreshTarget if one is
 * set. The view field must be assigned before invoke.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ViewRefreshTask implements Function0 {
    public final int mode;

    public ViewController view;

    public ViewRefreshTask(int mode){
        this.mode = mode;
    }

    @Override
    public final Object invoke(){
        switch (this.mode) {
            case 0: {final ViewController viewController = this.view;
                Screen screen = viewController.pendingAction;
                // Throws NullPointerException when there is no pendingAction, so dispatchAction
                // never receives a null screen.
                screen.getClass();
                viewController.dispatchAction(screen, viewController.pendingScope);
                return Unit.INSTANCE;}

            default: {
                ViewController refreshTarget = this.view.refreshTarget;
                // A missing refreshTarget is skipped silently and still returns Unit.
                if (refreshTarget != null) {
                    refreshTarget.refresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
