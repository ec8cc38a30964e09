/* Stand-in for Compose foundation's BasicTextField: an Android EditText leaf that reports edits to
 * onValueChange and shows the value it is given. */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class SearchInput {
    static final class Watcher implements TextWatcher {
        Function1 onValueChange;
        boolean updating;

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            if (!updating) {
                onValueChange.invoke(s.toString());
            }
        }
    }

    /**
     * Ignores readOnly, keyboardOptions, keyboardActions, maxLines, minLines,
     * visualTransformation, cursorBrush and decorationBox, which BasicTextField applies. Only
     * singleLine and the style's color take effect.
     */
    public static void field(String value, Function1 onValueChange, UiModifier modifier, boolean readOnly, TextStyleSpec style, Object keyboardOptions, Object keyboardActions,
                             boolean singleLine, int maxLines, int minLines, Object visualTransformation, Object onTextLayout, Object interactionSource, SolidBrush cursorBrush,
                             Object decorationBox, UiComposer composer, int changed, int changed1, int defaults) {
        UiNode node = composer.startLeaf(context -> {
            EditText edit = new EditText(context);
            edit.setTag(new Watcher());
            edit.addTextChangedListener((Watcher) edit.getTag());
            edit.setBackground(null);
            return edit;
        });
        EditText edit = (EditText) node.view;
        Watcher watcher = (Watcher) edit.getTag();
        watcher.onValueChange = onValueChange;
        edit.setSingleLine(singleLine);
        if (style != null && style.color != 0) {
            edit.setTextColor(BlackColor.toArgb(style.color));
        }
        if (!value.contentEquals(edit.getText())) {
            watcher.updating = true;
            edit.setText(value);
            edit.setSelection(value.length());
            watcher.updating = false;
        }
        node.setModifier(modifier);
        composer.endGroup(true);
    }
}
