/* Stand-in for Compose foundation's combinedClickable element (tap and long press). */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class GestureConfig extends UiModifier {
    public GestureConfig(Object interactionSource, Object indication, boolean enabled, boolean hapticFeedback, Function0 onLongClick, Function0 onClick) {
        super(null, CLICK, null, onClick, onLongClick);
    }
}
