/*
 * Plain mutable box with one public uc0 field and no behavior.
 */
package unnamed;

public final class TextSelectionHolder {
    public uc0 selection;
}
