/*
 * Holds an Intent together with a ClipSource in two public, mutable fields.
 */
package unnamed;

import android.content.Intent;

public final class ShareData {

    public Intent intent;

    public ClipSource source;
}
