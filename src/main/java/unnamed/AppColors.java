package unnamed;

/** The theme's colours (Compose colour longs). */
public final class AppColors {
    public long surface;
    public long primaryText;
    public long secondaryText;
    public long fieldBackground;
    public long accent;
    public long containerColor;
    public long contentColor;
    public long bubble;
}
