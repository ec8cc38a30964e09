/* Stand-in for a holder of an optional dispose block (ActionTask kind 11). */
package unnamed;

public final class Disposer {
    public kotlin.jvm.functions.Function0 onDispose;
}
