/* Stand-in for a Compose provider composable that runs content for a coroutine scope. */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider {
    public static void provide(CoroutineScope scope, SheetContent content, UiComposer composer, int changed) {
        content.invoke(composer, changed & 0xe);
    }
}
