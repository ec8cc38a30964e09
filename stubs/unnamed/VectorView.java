/* Stand-in for Compose's vector painter: an Android view that fills the icon's path in its tint. */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class VectorView extends View {
    public ImageVector icon;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VectorView(Context context) { super(context); }

    static Path toPath(ImageVector icon) {
        Path path = new Path();
        float x = 0, y = 0, cx = 0, cy = 0, sx = 0, sy = 0;
        for (PathNode n : icon.nodes) {
            float[] a = n.args;
            char c = n.command;
            boolean rel = Character.isLowerCase(c);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(c)) {
                case 'M': x = ox + a[0]; y = oy + a[1]; sx = x; sy = y; path.moveTo(x, y); cx = x; cy = y; break;
                case 'L': x = ox + a[0]; y = oy + a[1]; path.lineTo(x, y); cx = x; cy = y; break;
                case 'H': x = ox + a[0]; path.lineTo(x, y); cx = x; cy = y; break;
                case 'V': y = oy + a[0]; path.lineTo(x, y); cx = x; cy = y; break;
                case 'C':
                    path.cubicTo(ox + a[0], oy + a[1], ox + a[2], oy + a[3], ox + a[4], oy + a[5]);
                    cx = ox + a[2]; cy = oy + a[3]; x = ox + a[4]; y = oy + a[5]; break;
                case 'S': {
                    float x1 = 2 * x - cx, y1 = 2 * y - cy;
                    path.cubicTo(x1, y1, ox + a[0], oy + a[1], ox + a[2], oy + a[3]);
                    cx = ox + a[0]; cy = oy + a[1]; x = ox + a[2]; y = oy + a[3]; break;
                }
                // Any command other than M, L, H, V, C or S closes the subpath here, so quadratic
                // (Q, T) and arc (A) commands draw nothing of their own, unlike Compose's vector
                // paths, which render them as curves.
                default: path.close(); x = sx; y = sy; cx = x; cy = y; break;
            }
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icon == null || getWidth() == 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.scale((getWidth() - getPaddingLeft() - getPaddingRight()) / icon.viewportWidth,
                (getHeight() - getPaddingTop() - getPaddingBottom()) / icon.viewportHeight);
        canvas.drawPath(toPath(icon), paint);
        canvas.restore();
    }
}
