/* Stand-in for Compose TextFieldSelectionManager, with the members SelectionController calls. */
package unnamed;

public final class TextFieldSelectionManager {
    public LegacyTextFieldState state;
    public FocusRequester focusRequester;
    public long dragBeginPosition;
    public int previousRawDragOffset;
    public boolean enabled = true;
    public boolean draggingHandle;
    public TextFieldValue value = new TextFieldValue("", 0L);
    public HandleState handleState = HandleState.None;

    public boolean getEnabled() {
        return enabled;
    }

    public TextFieldValue getValue() {
        return value;
    }

    public void setDraggingHandle(boolean dragging) {
        draggingHandle = dragging;
    }

    /** Selects the given range. */
    public void select(TextRange range) {
        value = new TextFieldValue(value.annotatedString.text, range.packedValue);
    }

    public void setHandleState(HandleState newState) {
        handleState = newState;
    }

    /**
     * Resolves position to a character offset: starting a selection collapses it there, otherwise
     * the end moves there and the start stays. The adjustment widens the result, which becomes the
     * new value's selection.
     */
    public long updateSelection(TextFieldValue current, long position, boolean isStartOfSelection, boolean isTouch, SelectionAdjustment adjustment, boolean isStartHandle, Object previous) {
        String text = current.annotatedString.text;
        int offset = state.offsetAt(position, text.length());
        int start = isStartOfSelection ? offset : TextRange.start(current.selection);
        long range = adjustment.adjust(text, start, offset);
        value = new TextFieldValue(text, range);
        return range;
    }
}
