/* Stand-in for kotlin.ResultKt as the files call it (SYNONYMS K6): failure = createFailure. */
package unnamed;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    /** A kotlin.Result.Failure holding the throwable. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
