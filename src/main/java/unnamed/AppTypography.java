package unnamed;

/** The theme's text styles. */
public final class AppTypography {
    public TextStyleSpec body;
    public TextStyleSpec caption;
    public TextStyleSpec labelStyle;
}
