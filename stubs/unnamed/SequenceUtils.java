/* Stand-in for kotlin.sequences.SequencesKt under the files' name (SYNONYMS K13). */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** Values of next until it returns null; iterable once. */
    public static Sequence generate(Function0 next) {
        return SequencesKt.generateSequence(next);
    }

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
