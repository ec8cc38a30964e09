/* Stand-in for Compose Density(context): the display density of the context's resources. */
package unnamed;

import android.content.Context;

public abstract class Densities {
    public static Density of(Context context) {
        return new Density(context.getResources().getDisplayMetrics().density);
    }
}
