/* Stand-in for Compose material-icons' QrCodeScanner icon: a plain square frame. */
package unnamed;

import java.util.ArrayList;

public final class ra3 {
    private static ImageVector cached;

    public static ImageVector b() {
        if (cached == null) {
            hp0 builder = new hp0("Outlined.QrCodeScanner", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            sk0 path = new sk0(11);
            path.v(4.0F, 4.0F);
            path.q(20.0F);
            path.verticalLineTo(20.0F);
            path.q(4.0F);
            path.g();
            hp0.b(builder, (ArrayList) path.h, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.d();
        }
        return cached;
    }
}
