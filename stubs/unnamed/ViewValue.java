/* Stand-in for a holder of the view whose input method ActionTask kind 25 looks up. */
package unnamed;

public final class ViewValue {
    public Object value;
}
