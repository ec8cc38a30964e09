/*
 * Builds the monitor badge once and returns the same vector on each later call.
 */
package unnamed;

import java.util.ArrayList;

/** The badge icon for clips from a computer: a monitor on a stand. */
public final class DesktopIcon {
    private static ImageVector cached;

    public static ImageVector get() {
        // Built lazily on first use and kept in the static field afterwards.
        if (cached == null) {
            IconBuilder builder = new IconBuilder("Cliplark.Desktop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            PathBuilder path = new PathBuilder(11);
            // The screen: a filled 18 by 12 rectangle from (3, 4) to (21, 16).
            path.moveTo(3.0F, 4.0F);
            path.horizontalLineTo(21.0F);
            path.verticalLineTo(16.0F);
            path.horizontalLineTo(3.0F);
            path.close();
            // The stand: a 6 by 2 bar from (9, 18) to (15, 20), leaving a two-unit gap below the
            // screen.
            path.moveTo(9.0F, 18.0F);
            path.horizontalLineTo(15.0F);
            path.verticalLineTo(20.0F);
            path.horizontalLineTo(9.0F);
            path.close();
            IconBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.build();
        }
        return cached;
    }
}
