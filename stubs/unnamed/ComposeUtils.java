/* Stand-in for Compose's Color(argb) and produceState. */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ComposeUtils {
    public static long argbColor(long argb) { return intColor((int) argb); }

    public static long intColor(int argb) { return (argb & 0xFFFFFFFFL) << 32; }

    /** produceState(initial, key) { block }: the block restarts when key changes. */
    public static MutableState produceKeyedState(Object initial, Object key, Function2 block, UiComposer composer, int changed) {
        Object state = composer.rememberedValue();
        if (state == RememberSlots.EMPTY) {
            state = StateFactory.mutable(initial);
            composer.updateRememberedValue(state);
        }
        boolean keyChanged = composer.changed(key);
        Object task = composer.rememberedValue();
        if (keyChanged || task == RememberSlots.EMPTY) {
            LaunchedTask launched = new LaunchedTask(composer.effectContext, block);
            launched.state = (MutableState) state;
            composer.updateRememberedValue(launched);
        }
        return (MutableState) state;
    }

    public static MutableState produceState(Function2 block, UiComposer composer, Object initial) {
        Object state = composer.rememberedValue();
        if (state == RememberSlots.EMPTY) {
            state = StateFactory.mutable(initial);
            composer.updateRememberedValue(state);
        }
        Object task = composer.rememberedValue();
        if (task == RememberSlots.EMPTY) {
            LaunchedTask launched = new LaunchedTask(composer.effectContext, block);
            launched.state = (MutableState) state;
            composer.updateRememberedValue(launched);
        }
        return (MutableState) state;
    }
}
