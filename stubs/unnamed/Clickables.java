/* Stand-in for Compose foundation's clickable modifier. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Clickables {
    /**
     * The enabled and role arguments are ignored, unlike Compose's clickable.
     */
    public static UiModifier clickable(UiModifier modifier, boolean enabledDefault, Object role, Function0 onClick, int mask) {
        return UiModifier.of(modifier, UiModifier.CLICK, null, onClick, null);
    }
}
