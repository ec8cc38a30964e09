/* Stand-in for androidx.graphics.shapes' positiveModulo helper. */
package unnamed;

public abstract class MathUtils {
    public static float positiveMod(float num, float mod) {
        return ((num % mod) + mod) % mod;
    }
}
