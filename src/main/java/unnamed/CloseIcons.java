package unnamed;

import java.util.ArrayList;

/** The clear-search icon: a cross. */
public final class CloseIcons {
    private static ImageVector cached;

    public static ImageVector icon() {
        if (cached == null) {
            hp0 builder = new hp0("Cliplark.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            sk0 path = new sk0(11);
            path.v(6.0F, 5.0F);
            path.t(12.0F, 11.0F);
            path.t(18.0F, 5.0F);
            path.t(19.0F, 6.0F);
            path.t(13.0F, 12.0F);
            path.t(19.0F, 18.0F);
            path.t(18.0F, 19.0F);
            path.t(12.0F, 13.0F);
            path.t(6.0F, 19.0F);
            path.t(5.0F, 18.0F);
            path.t(11.0F, 12.0F);
            path.t(5.0F, 6.0F);
            path.g();
            hp0.b(builder, (ArrayList) path.h, new SolidBrush(BlackColor.BLACK), 14336);
            cached = builder.d();
        }
        return cached;
    }
}
