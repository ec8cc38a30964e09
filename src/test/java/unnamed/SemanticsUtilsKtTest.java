/*
 * Checks how SemanticsUtilsKt derives an accessibility state description and screen-reader
 * focusability from a node's semantics properties, using Robolectric resources for the strings.
 * layout builds an Owner whose configuration holds the given key and value pairs, node wraps it in
 * a SemanticsNode, and describe returns the description or null when none applies. Parents are
 * built by adding child owners, so that merging can be tested.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SemanticsUtilsKtTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private static Owner layout(Object... keysAndValues) {
        SemanticsConfiguration config = new SemanticsConfiguration();
        // Arguments alternate key, value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.set((SemanticsPropertyKey) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Owner(1, new SemanticsData(config));
    }

    private static SemanticsNode node(Object... keysAndValues) {
        return SemanticsNode.of(layout(keysAndValues), true);
    }

    private String describe(Object... keysAndValues) {
        return SemanticsUtilsKt.getStateDescription(node(keysAndValues), res);
    }

    @Test
    public void togglesAndSelection() {
        // Toggle state is expected to be described with RangeInfo(2) but not RangeInfo(1), and
        // selection is expected to go undescribed with RangeInfo(4).
        RangeInfo toggle = new RangeInfo(2), tab = new RangeInfo(4);
        assertEquals("On", describe(SemanticsProperties.ToggleState, ToggleableState.On, SemanticsProperties.Range, toggle));
        assertEquals("Off", describe(SemanticsProperties.ToggleState, ToggleableState.Off, SemanticsProperties.Range, toggle));
        assertNull(describe(SemanticsProperties.ToggleState, ToggleableState.On, SemanticsProperties.Range, new RangeInfo(1)));
        assertEquals("Indeterminate", describe(SemanticsProperties.ToggleState, ToggleableState.Indeterminate));
        // A content description is expected in place of the On text.
        assertEquals("Wi-Fi", describe(SemanticsProperties.ToggleState, ToggleableState.On, SemanticsProperties.Range, toggle,
                SemanticsProperties.ContentDescription, "Wi-Fi"));
        assertEquals("Selected", describe(SemanticsProperties.Selected, true));
        assertEquals("Not selected", describe(SemanticsProperties.Selected, false));
        assertNull(describe(SemanticsProperties.Selected, true, SemanticsProperties.Range, tab));
        // An unselected node without a Range has toggle state, while a selected one under
        // RangeInfo(4) does not.
        assertTrue(SemanticsUtilsKt.hasToggleState(node(SemanticsProperties.Selected, false)));
        assertFalse(SemanticsUtilsKt.hasToggleState(node(SemanticsProperties.Selected, true, SemanticsProperties.Range, tab)));
    }

    @Test
    public void percentRanges() {
        // Expected percentages: value over range end times 100, rounded and clamped to 0–100. A
        // range end of 0 gives 0, 0.004 of 1 rises to 1 instead of rounding to 0, 0.996 stays at
        // 99 instead of rounding to 100, and 12 of 10 gives 100.
        assertEquals("50 percent.", describe(SemanticsProperties.ProgressBarRange, new ProgressInfo(5F, 10F)));
        assertEquals("0 percent.", describe(SemanticsProperties.ProgressBarRange, new ProgressInfo(3F, 0F)));
        assertEquals("1 percent.", describe(SemanticsProperties.ProgressBarRange, new ProgressInfo(0.004F, 1F)));
        assertEquals("99 percent.", describe(SemanticsProperties.ProgressBarRange, new ProgressInfo(0.996F, 1F)));
        assertEquals("100 percent.", describe(SemanticsProperties.ProgressBarRange, new ProgressInfo(12F, 10F)));
        // The indeterminate value reads In progress instead of a percentage.
        assertEquals("In progress", describe(SemanticsProperties.ProgressBarRange, ProgressInfo.INDETERMINATE));
    }

    @Test
    public void emptyFieldIsDescribedOnlyWhenItAndItsMergedTextAreEmpty() {
        // An empty editable value reads Empty; a non-empty one gives no description.
        assertEquals("Empty", describe(SemanticsProperties.EditableText, new SemanticsRole("")));
        assertNull(describe(SemanticsProperties.EditableText, new SemanticsRole("abc")));
        // With MergeDescendants, the child's hint text counts as the field's content, so Empty is
        // no longer reported.
        Owner field = layout(SemanticsProperties.EditableText, new SemanticsRole(""), SemanticsProperties.MergeDescendants, true);
        field.add(layout(SemanticsProperties.Text, Collections.singletonList("hint")));
        assertNull(SemanticsUtilsKt.getStateDescription(SemanticsNode.of(field, true), res));
    }

    @Test
    public void isScreenReaderFocusable() {
        // Text alone makes a node focusable, a node with no properties is not, Hidden overrides
        // the text, and MergeDescendants alone makes it focusable.
        assertTrue(SemanticsUtilsKt.isScreenReaderFocusable(node(SemanticsProperties.Text, Collections.singletonList("Copy")), res));
        assertFalse(SemanticsUtilsKt.isScreenReaderFocusable(node(), res));
        assertFalse(SemanticsUtilsKt.isScreenReaderFocusable(node(SemanticsProperties.Text, Collections.singletonList("Copy"),
                SemanticsProperties.Hidden, true), res));
        assertTrue(SemanticsUtilsKt.isScreenReaderFocusable(node(SemanticsProperties.MergeDescendants, true), res));
        Owner button = layout(SemanticsProperties.MergeDescendants, true);
        Owner label = layout(SemanticsProperties.Text, Collections.singletonList("Copy"));
        button.add(label);
        // A text child under a merging parent is not focusable on its own, and neither is a text
        // node whose child also has text.
        assertFalse(SemanticsUtilsKt.isScreenReaderFocusable(SemanticsNode.of(label, true), res));
        Owner row = layout(SemanticsProperties.Text, Collections.singletonList("Row"));
        row.add(layout(SemanticsProperties.Text, Collections.singletonList("child")));
        assertFalse(SemanticsUtilsKt.isScreenReaderFocusable(SemanticsNode.of(row, true), res));
    }
}
