package unnamed;

import java.util.ArrayList;

/** The badge icon for clips from a computer: a monitor on a stand. */
public final class DesktopIcon {
    private static ImageVector cached;

    public static ImageVector get() {
        if (cached == null) {
            hp0 builder = new hp0("Cliplark.Desktop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            sk0 path = new sk0(11);
            path.v(3.0F, 4.0F);
            path.q(21.0F);
            path.verticalLineTo(16.0F);
            path.q(3.0F);
            path.g();
            path.v(9.0F, 18.0F);
            path.q(15.0F);
            path.verticalLineTo(20.0F);
            path.q(9.0F);
            path.g();
            hp0.b(builder, (ArrayList) path.h, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.d();
        }
        return cached;
    }
}
