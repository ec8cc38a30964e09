/* Stand-in for a suspend function that completes at once with Unit (its one caller, ResultContinuation, passes it no values). */
package unnamed;

public abstract class ResultSuspender {
    public static Object run(Object target, float value, Object from, Object to, kotlin.coroutines.Continuation completion) {
        return kotlin.Unit.INSTANCE;
    }
}
