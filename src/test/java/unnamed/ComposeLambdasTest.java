/*
 * Mounts a ComposeHostView in a Robolectric activity, hands it a content lambda, idles the main
 * looper so composition runs, and then inspects the plain Android views that were produced.
 * switchLambda wraps a body that emits a single text view. The tests check which LinearLayout
 * orientation each SwitchLambda kind wraps that body in. They also check how SizedPainterLambda's
 * packed size chooses between a sized row and a bare Switch, and that a click on the Switch
 * reaches the callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** SwitchLambda and SizedPainterLambda emit their nodes through the renderer's composer. */
@RunWith(RobolectricTestRunner.class)
public class ComposeLambdasTest {
    /**
     * Content is wrapped in SheetContent before setContent. The looper must be idled before the
     * resulting views exist to be read.
     */
    private static ComposeHostView host(Function2 content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComposeHostView host = new ComposeHostView(activity);
        activity.setContentView(host);
        host.setContent(new SheetContent(1, true, content));
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static SwitchLambda switchLambda(int kind) {
        SwitchLambda lambda = new SwitchLambda(kind);
        // The body emits one text "body" with default styling arguments, through the composer it
        // receives as its second argument.
        lambda.body = new SheetContent(2, true, new Function3() {
            @Override
            public Object invoke(Object scope, Object composer, Object changed) {
                TextView.text("body", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0, 0);
                return Unit.INSTANCE;
            }
        });
        return lambda;
    }

    @Test
    public void switchKindsLayTheirBodyOutInARowOrAColumn() {
        // Kind 0 yields a horizontal LinearLayout whose first child is the body's TextView.
        ViewGroup row = (ViewGroup) host(switchLambda(0)).getChildAt(0);
        assertTrue(row instanceof LinearLayout && ((LinearLayout) row).getOrientation() == LinearLayout.HORIZONTAL);
        assertEquals("body", ((android.widget.TextView) row.getChildAt(0)).getText().toString());
        // kind 5 takes the host's coroutine owner and runs its body as kind 6, in a column
        ViewGroup column = (ViewGroup) host(switchLambda(5)).getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) column).getOrientation());
        assertEquals("body", ((android.widget.TextView) column.getChildAt(0)).getText().toString());
    }

    @Test
    public void sizedToggleSitsInASizedRowAndCallsItsCallback() {
        int[] calls = {0};
        SizedPainterLambda sized = new SizedPainterLambda();
        // Packs width 40 as float bits into the high 32 bits and height 20 into the low 32 bits.
        // The row's width is then 40 dp in pixels, for example 60 px at density 1.5.
        sized.packedSize = ((long) Float.floatToIntBits(40f) << 32) | (Float.floatToIntBits(20f) & 0xFFFFFFFFL);
        sized.modifier = EmptyModifier.INSTANCE;
        sized.callback = () -> {
            calls[0]++;
            return Unit.INSTANCE;
        };
        ComposeHostView host = host(sized);
        ViewGroup row = (ViewGroup) host.getChildAt(0);
        float density = row.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(40 * density), row.getLayoutParams().width);
        Switch toggle = (Switch) row.getChildAt(0);
        toggle.performClick();
        assertEquals(1, calls[0]);

        SizedPainterLambda unsized = new SizedPainterLambda();
        // With this packed value no sized row is built: the Switch is the host's first child, and
        // the shared callback counter reaches 2.
        unsized.packedSize = 0x7FC000007FC00000L;
        unsized.modifier = EmptyModifier.INSTANCE;
        unsized.callback = sized.callback;
        View direct = host(unsized).getChildAt(0);
        assertTrue(direct instanceof Switch);
        direct.performClick();
        assertEquals(2, calls[0]);
    }
}
