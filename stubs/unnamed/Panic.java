/* Stand-in for Kotlin's KotlinNothingValueException throw after a call that never returns. */
package unnamed;

public abstract class Panic {
    public static void unreachable() {
        throw new kotlin.KotlinNothingValueException();
    }
}
