/*
 * Turns offsets given to its handlers into cursor or selection changes on the editor, always
 * through updateSelection, which resolves the offset with editor.updateSelection. The handlers
 * onExtend, onStart, onDrag and onExtendDrag return false with no effect unless the editor reports
 * getEnabled() and a layout result with a non-null getLayoutResult() exists; all but onExtendDrag
 * also require non-empty text. Method onStart stores the offset in editor.dragBeginPosition, and
 * on two or more clicks keeps the resolved offset as anchor with dragActive set. onDragDone() then
 * hands that anchor to editor.select.
 */
package unnamed;

public final class SelectionController implements MouseSelectionObserver {
    public TextFieldSelectionManager editor;
    public TextRange anchor;
    public boolean dragActive;

    @Override
    public final void onDragDone() {
        // dragActive is true only after a multi-click in onStart, and stays true until updateSelection
        // resolves an offset different from anchor.
        if (this.dragActive) {
            this.editor.select(this.anchor);
        }
    }

    @Override
    public final boolean onExtend(long offset) {
        TextFieldSelectionManager editor = this.editor;
        if (!editor.getEnabled()) return false;
        if (editor.getValue().annotatedString.text.length() == 0) return false;
        LegacyTextFieldState state = editor.state;
        if (state == null) return false;
        if (state.getLayoutResult() == null) return false;
        updateSelection(editor.getValue(), offset, false, SelectionAdjustment.None);
        return true;
    }

    @Override
    public final boolean onStart(long offset, SelectionAdjustment adjustment, int clickCount) {
        TextFieldSelectionManager editor = this.editor;
        if (!editor.getEnabled()) return false;
        if (editor.getValue().annotatedString.text.length() == 0) return false;
        LegacyTextFieldState state = editor.state;
        if (state == null) return false;
        if (state.getLayoutResult() == null) return false;
        FocusRequester focus = editor.focusRequester;
        if (focus != null) {
            FocusRequester.requestFocus(focus);
        }
        editor.dragBeginPosition = offset;
        editor.previousRawDragOffset = -1;
        editor.setDraggingHandle(true);
        long resolved = updateSelection(editor.getValue(), editor.dragBeginPosition, true, adjustment);
        // Example: clickCount 1 leaves anchor and dragActive as they were, while 2 or 3 sets both
        // from the resolved offset.
        if (clickCount >= 2) {
            this.dragActive = true;
            this.anchor = TextRange.box(resolved);
        }
        return true;
    }

    @Override
    public final boolean onDrag(long offset, SelectionAdjustment adjustment) {
        TextFieldSelectionManager editor = this.editor;
        if (!editor.getEnabled()) return false;
        if (editor.getValue().annotatedString.text.length() == 0) return false;
        LegacyTextFieldState state = editor.state;
        if (state == null) return false;
        if (state.getLayoutResult() == null) return false;
        updateSelection(editor.getValue(), offset, false, adjustment);
        return true;
    }

    @Override
    public final boolean onExtendDrag(long offset) {
        TextFieldSelectionManager editor = this.editor;
        LegacyTextFieldState state = editor.state;
        if (state == null) return false;
        if (state.getLayoutResult() == null) return false;
        if (!editor.getEnabled()) return false;
        editor.previousRawDragOffset = -1;
        FocusRequester focus = editor.focusRequester;
        if (focus != null) {
            FocusRequester.requestFocus(focus);
        }
        updateSelection(editor.getValue(), offset, false, SelectionAdjustment.None);
        return true;
    }

    public final long updateSelection(TextFieldValue value, long position, boolean isStartHandle, SelectionAdjustment adjustment) {
        TextFieldSelectionManager editor = this.editor;
        long newSelection = editor.updateSelection(value, position, isStartHandle, false, adjustment, false, null);
        // Any resolution away from anchor clears dragActive, so onDragDone() stops re-applying the old
        // anchor.
        if (!TextRange.equals(newSelection, this.anchor)) {
            this.dragActive = false;
        }
        // getCollapsed on the resolved value picks the mode: Cursor when it holds, Selection otherwise.
        editor.setHandleState(TextRange.getCollapsed(newSelection) ? HandleState.Cursor : HandleState.Selection);
        return newSelection;
    }
}
