/* Stand-in for Compose's rememberSaveable: remembered for the composition (the view is not
 * recreated with saved state in this renderer). */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Saveables {
    public static Object rememberSaved(Object[] inputs, Function0 init, UiComposer composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == RememberSlots.EMPTY) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
