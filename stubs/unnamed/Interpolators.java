/* Stand-in for androidx.graphics.shapes linearMap: piecewise-linear map on the progress circle [0, 1). */
package unnamed;

public abstract class Interpolators {
    public static float map(FloatArrayBuilder xs, FloatArrayBuilder ys, float x) {
        int n = xs.size;
        int start = 0;
        while (start < n && !inRange(x, xs.get(start), xs.get((start + 1) % n))) {
            start++;
        }
        int end = (start + 1) % n;
        float sizeX = MathUtils.positiveMod(xs.get(end) - xs.get(start), 1F);
        float sizeY = MathUtils.positiveMod(ys.get(end) - ys.get(start), 1F);
        float position = sizeX < 0.001F ? 0.5F : MathUtils.positiveMod(x - xs.get(start), 1F) / sizeX;
        return MathUtils.positiveMod(ys.get(start) + sizeY * position, 1F);
    }

    private static boolean inRange(float p, float from, float to) {
        return to >= from ? p >= from && p <= to : p >= from || p <= to;
    }
}
