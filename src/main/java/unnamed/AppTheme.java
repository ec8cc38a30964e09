package unnamed;

/** The app's theme values: colours and text styles, light or dark. */
public final class AppTheme {
    public final AppColors colors;
    public final AppTypography typography;

    public AppTheme(AppColors colors, AppTypography typography) {
        this.colors = colors;
        this.typography = typography;
    }

    public static AppTheme of(boolean dark) {
        AppColors colors = new AppColors();
        colors.surface = ComposeUtils.intColor(dark ? 0xFF121212 : 0xFFFFFFFF);
        colors.primaryText = ComposeUtils.intColor(dark ? 0xFFECECEC : 0xFF1B1B1B);
        colors.secondaryText = ComposeUtils.intColor(dark ? 0xFF9E9E9E : 0xFF6B6B6B);
        colors.fieldBackground = ComposeUtils.intColor(dark ? 0xFF2A2A2A : 0xFFF0F0F0);
        // ChatContentKt.primaryColor
        colors.accent = ComposeUtils.argbColor(4280131189L);
        colors.containerColor = colors.accent;
        colors.contentColor = ComposeUtils.intColor(0xFFFFFFFF);
        colors.bubble = ComposeUtils.intColor(dark ? 0xFF242424 : 0xFFEDEFF3);
        AppTypography typography = new AppTypography();
        typography.body = new TextStyleSpec(colors.primaryText, TextUnits.sp(16), 0L);
        typography.caption = new TextStyleSpec(colors.secondaryText, TextUnits.sp(12), 0L);
        typography.labelStyle = new TextStyleSpec(colors.contentColor, TextUnits.sp(14), 0L);
        return new AppTheme(colors, typography);
    }
}
