/* Stand-in for androidx.activity's ActivityResultContracts.RequestPermission (kind 1): one permission in, granted or not out. */
package unnamed;

import android.content.pm.PackageManager;

public final class PermissionContract {
    public final int kind;

    public PermissionContract(int kind) {
        this.kind = kind;
    }

    public String[] createRequest(Object input) {
        return new String[] {(String) input};
    }

    public Object parseResult(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
