/* Stand-in for a switch state with an optional filter to clear (ActionTask kind 27). */
package unnamed;

public final class SwitchHolder {
    public androidx.compose.runtime.MutableState enabled;
    public Clearable filter;
}
