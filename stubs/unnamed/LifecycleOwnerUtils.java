/* Stand-in for androidx's ViewTreeLifecycleOwner.get: the owner tagged on the view or its nearest ancestor. */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.velsatix.cliplark.R;

public final class LifecycleOwnerUtils {
    public static Object get(View view) {
        return find(view, R.id.view_tree_lifecycle_owner);
    }

    /** The tag under id on the view or its nearest ancestor that has one. */
    static Object find(View view, int id) {
        while (view != null) {
            Object owner = view.getTag(id);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
