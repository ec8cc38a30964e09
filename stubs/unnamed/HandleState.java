/* Stand-in for Compose text-field HandleState. */
package unnamed;

public enum HandleState {
    None,
    Selection,
    Cursor
}
