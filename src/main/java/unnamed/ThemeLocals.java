package unnamed;

/** The composition local that carries the app theme. */
public final class ThemeLocals {
    public static final LocalKey THEME = new LocalKey(AppTheme.of(false));
}
