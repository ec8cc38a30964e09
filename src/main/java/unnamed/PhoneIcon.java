/*
 * Builds the 24×24 icon on the first call and keeps it in a static field for later calls. Its
 * single path is a closed rectangle from (7,2) to (17,22), filled black.
 */
package unnamed;

import java.util.ArrayList;

/** The badge icon for clips from a phone: an upright rounded handset outline. */
public final class PhoneIcon {
    private static ImageVector cached;

    public static ImageVector get() {
        if (cached == null) {
            IconBuilder builder = new IconBuilder("Cliplark.Phone", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            PathBuilder path = new PathBuilder(11);
            path.moveTo(7.0F, 2.0F);
            path.horizontalLineTo(17.0F);
            path.verticalLineTo(22.0F);
            path.horizontalLineTo(7.0F);
            path.close();
            IconBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.build();
        }
        return cached;
    }
}
