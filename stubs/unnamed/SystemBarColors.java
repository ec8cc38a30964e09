/* Stand-in for androidx.activity's SystemBarStyle: one bar's colour in light and in dark mode. */
package unnamed;

public final class SystemBarColors {
    public int light;
    public int dark;
}
