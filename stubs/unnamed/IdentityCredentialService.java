/* Stand-in for Play services' IIdentityCredentialService binder interface. */
package unnamed;

import android.os.IInterface;

public interface IdentityCredentialService extends IInterface {
}
