/* Stand-in for the span base DefaultSpan extends: it keeps its int argument. */
package unnamed;

public class SpanBase {
    public final int value;

    public SpanBase(int value) {
        this.value = value;
    }
}
