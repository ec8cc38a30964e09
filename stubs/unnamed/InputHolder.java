/* Stand-in for a holder of the view whose input method ActionTask kind 24 looks up. */
package unnamed;

public final class InputHolder {
    public Object view;
}
