/* Stand-in for kotlin's throw after a call returning Nothing: throws kotlin.KotlinNothingValueException. */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class Panic {
    private Panic() {
    }

    public static void unreachable() {
        throw new KotlinNothingValueException();
    }
}
