/*
 * Plain mutable box with one public Selection field and no behavior.
 */
package unnamed;

public final class TextSelectionHolder {
    public Selection selection;
}
