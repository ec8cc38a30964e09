/* Stand-in for Compose's LaunchedEffect(key1, key2) and rememberCoroutineScope. */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class Effects {
    public static void launch(Object key1, Object key2, Function2 block, UiComposer composer) {
        boolean changed = composer.changed(key1) | composer.changed(key2);
        Object task = composer.rememberedValue();
        if (changed || task == RememberSlots.EMPTY) {
            composer.updateRememberedValue(new LaunchedTask(composer.effectContext, block));
        }
    }

    /**
     * Builds a new scope per call; Compose remembers one across recompositions.
     */
    public static Object rememberScope(UiComposer composer) {
        return CoroutineScopeKt.CoroutineScope(composer.effectContext);
    }
}
