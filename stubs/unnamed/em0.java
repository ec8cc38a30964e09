/* Stand-in for Compose text-field HandleState. */
package unnamed;

public enum em0 {
    None,
    Selection,
    Cursor
}
