/*
 * Checks SelectionController's pointer handling on a text field whose layout is faked with 10-unit
 * characters, so an x position maps to offset x / 10. It covers a single click placing the cursor
 * and a drag extending it, and a double click keeping an anchor that a later extend uses. It also
 * covers the handlers refusing to act on empty text, a missing layout or a disabled field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SelectionControllerTest {
    private static long at(float x) {
        // Puts x in the high 32 bits and leaves y at 0, the packed position the handlers take.
        return (long) Float.floatToRawIntBits(x) << 32;
    }

    private static SelectionController controller(String text) {
        // Each controller gets a fresh editor with selection 0L, a state with a 10-unit character
        // width and a focus requester that counts requests.
        TextFieldSelectionManager editor = new TextFieldSelectionManager();
        editor.value = new TextFieldValue(text, 0L);
        editor.state = new LegacyTextFieldState();
        editor.state.charWidth = 10F;
        editor.focusRequester = new FocusRequester();
        SelectionController controller = new SelectionController();
        controller.editor = editor;
        return controller;
    }

    @Test
    public void clickPlacesCursorAndDragSelects() {
        SelectionController controller = controller("hello world");
        TextFieldSelectionManager editor = controller.editor;
        // x = 30 over 10-unit characters is offset 3, so the cursor is at 3; a single click
        // requests focus and sets no anchor.
        assertTrue(controller.onStart(at(30F), SelectionAdjustment.None, 1));
        assertEquals(TextRange.pack(3, 3), editor.value.selection);
        assertSame(HandleState.Cursor, editor.handleState);
        assertEquals(1, editor.focusRequester.requests);
        assertNull(controller.anchor);
        // Dragging to x = 80 reaches offset 8, which selects 3 to 8 and switches to selection
        // handles.
        assertTrue(controller.onDrag(at(80F), SelectionAdjustment.None));
        assertEquals(TextRange.pack(3, 8), editor.value.selection);
        assertSame(HandleState.Selection, editor.handleState);
    }

    @Test
    public void doubleClickKeepsAnchorUntilSelectionMoves() {
        SelectionController controller = controller("hello world");
        TextFieldSelectionManager editor = controller.editor;
        // A double click at x = 50 records offset 5 as the anchor and leaves the drag active.
        assertTrue(controller.onStart(at(50F), SelectionAdjustment.None, 2));
        assertTrue(controller.dragActive);
        assertEquals(TextRange.pack(5, 5), controller.anchor.packedValue);
        // The selection is replaced so that onDragDone can be seen to restore the anchor,
        // collapsing it back to 5.
        editor.value = new TextFieldValue("hello world", TextRange.pack(0, 11));
        controller.onDragDone();
        assertEquals(TextRange.pack(5, 5), editor.value.selection);
        // Extending to x = 70 selects from the anchor at 5 to 7 and ends the drag.
        assertTrue(controller.onExtend(at(70F)));
        assertEquals(TextRange.pack(5, 7), editor.value.selection);
        assertFalse(controller.dragActive);
    }

    @Test
    public void handlersDoNothingWithoutTextLayoutOrWhenDisabled() {
        // Empty text returns false and leaves no handles; a char width of 0 counts as no layout,
        // and a disabled editor keeps its selection.
        SelectionController empty = controller("");
        assertFalse(empty.onStart(at(30F), SelectionAdjustment.None, 1));
        assertSame(HandleState.None, empty.editor.handleState);
        SelectionController unlaid = controller("abc");
        unlaid.editor.state.charWidth = 0F;
        assertFalse(unlaid.onExtendDrag(at(10F)));
        SelectionController disabled = controller("abc");
        disabled.editor.enabled = false;
        assertFalse(disabled.onDrag(at(10F), SelectionAdjustment.None));
        assertEquals(0L, disabled.editor.value.selection);
    }
}
