/*
 * Reads the app theme from the THEME composition local through the composer; colors and typography
 * are two fields of that same AppTheme.
 */
package unnamed;

/** Reads the current app theme. */
public final class Theme {
    public static AppColors colors(UiComposer composer) {
        return ((AppTheme) composer.consume(ThemeLocals.THEME)).colors;
    }

    public static AppTypography typography(UiComposer composer) {
        return ((AppTheme) composer.consume(ThemeLocals.THEME)).typography;
    }
}
