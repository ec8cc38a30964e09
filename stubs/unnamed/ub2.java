/*
 * Stand-in for Compose TextFieldSelectionManager, with the members SelectionController calls:
 * the value (l()), enabled (i()), layout state (d), focus requester (l), drag start (o), previous
 * raw offset (t), handle state (r) and the selection update (v).
 */
package unnamed;

public final class ub2 {
    public LegacyTextFieldState d;
    public FocusRequester l;
    public long o;
    public int t;
    public boolean enabled = true;
    public boolean draggingHandle;
    public TextFieldValue value = new TextFieldValue("", 0L);
    public HandleState handleState = HandleState.None;

    public boolean i() {
        return enabled;
    }

    public TextFieldValue l() {
        return value;
    }

    public void e(boolean dragging) {
        draggingHandle = dragging;
    }

    /** Selects the given range. */
    public void n(TextRange range) {
        value = new TextFieldValue(value.annotatedString.text, range.packedValue);
    }

    public void r(HandleState state) {
        handleState = state;
    }

    /**
     * Resolves position to a character offset: starting a selection collapses it there, otherwise
     * the end moves there and the start stays. The adjustment widens the result, which becomes the
     * new value's selection.
     */
    public long v(TextFieldValue current, long position, boolean isStartOfSelection, boolean isTouch, SelectionAdjustment adjustment, boolean isStartHandle, Object previous) {
        String text = current.annotatedString.text;
        int offset = d.offsetAt(position, text.length());
        int start = isStartOfSelection ? offset : TextRange.start(current.selection);
        long range = adjustment.adjust(text, start, offset);
        value = new TextFieldValue(text, range);
        return range;
    }
}
