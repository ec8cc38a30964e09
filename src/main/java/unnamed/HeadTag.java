/*
 * An o71 subtype whose only addition is printing as the literal <Head>.
 */
package unnamed;

public final class HeadTag extends o71 {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
