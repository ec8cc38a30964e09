/* Stand-in for Compose material-icons' QrCodeScanner icon: a plain square frame. */
package unnamed;

import java.util.ArrayList;

public final class QrCodeScannerIcon {
    private static ImageVector cached;

    public static ImageVector get() {
        if (cached == null) {
            IconBuilder builder = new IconBuilder("Outlined.QrCodeScanner", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            PathBuilder path = new PathBuilder(11);
            path.moveTo(4.0F, 4.0F);
            path.horizontalLineTo(20.0F);
            path.verticalLineTo(20.0F);
            path.horizontalLineTo(4.0F);
            path.close();
            IconBuilder.addPath(builder, (ArrayList) path.nodes, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.build();
        }
        return cached;
    }
}
