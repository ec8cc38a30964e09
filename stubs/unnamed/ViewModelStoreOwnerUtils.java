/* Stand-in for androidx's ViewTreeViewModelStoreOwner.get: the owner tagged on the view or its nearest ancestor. */
package unnamed;

import android.view.View;

import com.velsatix.cliplark.R;

public final class ViewModelStoreOwnerUtils {
    public static Object get(View view) {
        return LifecycleOwnerUtils.find(view, R.id.view_tree_view_model_store_owner);
    }
}
