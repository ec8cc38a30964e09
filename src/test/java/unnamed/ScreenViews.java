/*
 * Test helpers that drive the main looper and search a rendered view tree. settle alternates
 * simulated main-looper time with real sleeps so work on other threads can post back. all, shows
 * and one find visible views by exact text or content description. tap clicks the first match or
 * its nearest clickable ancestor, and ofType and field collect views of a given class regardless
 * of visibility.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reads and clicks the views the renderer makes (tests' helper). */
final class ScreenViews {
    /** Runs main-looper work, and lets IO work finish, until the condition holds (or a few seconds pass). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms looper time plus a 30 ms real sleep, about five seconds of
        // wall time; the condition is checked after each idle, and a timeout returns silently.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
    }

    /**
     * The variant without a condition runs eight rounds, about a quarter second of real time, to
     * let pending work run.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
    }

    /** Every visible view that shows label as its text or content description. */
    static List<View> all(View view, String label) {
        List<View> found = new ArrayList<>();
        collect(view, label, found);
        return found;
    }

    private static void collect(View view, String label, List<View> found) {
        // An invisible view is skipped together with its whole subtree, so its children never
        // match even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Matching is exact and case-sensitive, on either a TextView's text (which includes
        // EditText and Button) or the content description.
        if ((view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(label))
                || (view.getContentDescription() != null && view.getContentDescription().toString().equals(label))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), label, found);
            }
        }
    }

    static boolean shows(View root, String label) {
        return !all(root, label).isEmpty();
    }

    /**
     * Returns the first match in depth-first order with parents before children, and fails the
     * test when nothing matches.
     */
    static View one(View root, String label) {
        List<View> found = all(root, label);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows «" + label + "»");
        }
        return found.get(0);
    }

    /** Clicks the view showing label, or its nearest clickable ancestor. */
    static void tap(View root, String label) {
        // Walks from the matched view up through its parents to the first one with a click
        // listener; the walk ends when a parent is not a View, such as the view root.
        for (View v = one(root, label); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("«" + label + "» takes no clicks");
    }

    /**
     * Unlike all, this ignores visibility, so hidden views are included; results come depth-first
     * with parents first.
     */
    static <T extends View> List<T> ofType(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(ofType(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    static EditText field(View root) {
        // Takes the first EditText in tree order; get(0) throws IndexOutOfBoundsException when
        // there is none.
        return ofType(root, EditText.class).get(0);
    }
}
