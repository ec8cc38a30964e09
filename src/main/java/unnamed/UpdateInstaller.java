/*
 * Returns the system PackageInstaller from the context's package manager; UpdateJob sets context
 * before using it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInstaller;

public final class UpdateInstaller {
    public Context context;

    public final PackageInstaller packageInstaller() {
        return context.getPackageManager().getPackageInstaller();
    }
}
