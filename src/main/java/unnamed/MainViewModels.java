package unnamed;

import android.app.Activity;

import com.velsatix.cliplark.CliplarkApp;

/** The activity's manager: the one the app built. */
public final class MainViewModels {
   public static ClipSyncManager get(Activity activity) {
      return (ClipSyncManager) ((CliplarkApp) activity.getApplication()).syncManager.getValue();
   }
}
