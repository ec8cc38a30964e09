/*
 * The SpanSource constructor ignores its argument and always passes 0 to SpanBase.
 */
package unnamed;

public final class DefaultSpan extends SpanBase {

    public DefaultSpan(SpanSource source) {
        super(0);
    }

    public DefaultSpan(int value) {
        super(value);
    }
}
