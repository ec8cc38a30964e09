package unnamed;

import java.util.ArrayList;

/** The badge icon for clips from a phone: an upright rounded handset outline. */
public final class PhoneIcon {
    private static ImageVector cached;

    public static ImageVector get() {
        if (cached == null) {
            hp0 builder = new hp0("Cliplark.Phone", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            sk0 path = new sk0(11);
            path.v(7.0F, 2.0F);
            path.q(17.0F);
            path.verticalLineTo(22.0F);
            path.q(7.0F);
            path.g();
            hp0.b(builder, (ArrayList) path.h, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.d();
        }
        return cached;
    }
}
