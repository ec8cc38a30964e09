/* Stand-in for androidx.activity's default bar scrims (EdgeToEdge's DefaultLightScrim/DefaultDarkScrim). */
package unnamed;

import android.graphics.Color;

public final class ThemeColors {
    public static final int scrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
