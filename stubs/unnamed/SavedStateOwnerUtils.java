/* Stand-in for androidx's ViewTreeSavedStateRegistryOwner.get: the owner tagged on the view or its nearest ancestor. */
package unnamed;

import android.view.View;

import com.velsatix.cliplark.R;

public final class SavedStateOwnerUtils {
    public static Object get(View view) {
        return LifecycleOwnerUtils.find(view, R.id.view_tree_saved_state_registry_owner);
    }
}
