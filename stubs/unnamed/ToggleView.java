/* Stand-in for Compose material's Switch: an Android Switch leaf that calls onChange on a tap. */
package unnamed;

import android.widget.Switch;

import kotlin.jvm.functions.Function0;

public final class ToggleView {
    public static void show(UiModifier modifier, Function0 onChange, boolean checked, UiComposer composer, int changed) {
        UiNode node = composer.startLeaf(Switch::new);
        Switch view = (Switch) node.view;
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener((button, on) -> onChange.invoke());
        node.setModifier(modifier);
        composer.endGroup(true);
    }
}
