/*
 * Builds the cross icon once and returns the same vector on each later call.
 */
package unnamed;

import java.util.ArrayList;

/** The clear-search icon: a cross. */
public final class CloseIcons {
    private static ImageVector cached;

    public static ImageVector icon() {
        // The vector is built lazily on first use and kept in the static field afterwards.
        if (cached == null) {
            IconBuilder builder = new IconBuilder("Cliplark.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            PathBuilder path = new PathBuilder(11);
            // Twelve points trace the outline of two crossing diagonals about one unit thick,
            // centred at (12, 12) in the 24 by 24 viewport, filled black.
            path.moveTo(6.0F, 5.0F);
            path.lineTo(12.0F, 11.0F);
            path.lineTo(18.0F, 5.0F);
            path.lineTo(19.0F, 6.0F);
            path.lineTo(13.0F, 12.0F);
            path.lineTo(19.0F, 18.0F);
            path.lineTo(18.0F, 19.0F);
            path.lineTo(12.0F, 13.0F);
            path.lineTo(6.0F, 19.0F);
            path.lineTo(5.0F, 18.0F);
            path.lineTo(11.0F, 12.0F);
            path.lineTo(5.0F, 6.0F);
            path.close();
            IconBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.build();
        }
        return cached;
    }
}
