/* Stand-in for Compose geometry's Float.toStringAsFixed(1), used by Offset.toString. */
package unnamed;

public final class FloatFormat {
    private FloatFormat() {
    }

    public static String toText(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0f ? "-Infinity" : "Infinity";
        }
        float shifted = value * 10f;
        int whole = (int) shifted;
        int rounded = shifted - whole >= 0.5f ? whole + 1 : whole;
        return String.valueOf(rounded / 10f);
    }
}
