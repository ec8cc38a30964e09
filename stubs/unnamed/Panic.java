/* Stand-in for kotlin's throw after a call returning Nothing (SYNONYMS K9). */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class Panic {
    private Panic() {
    }

    public static void unreachable() {
        throw new KotlinNothingValueException();
    }
}
