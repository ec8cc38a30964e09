/* Stand-in for the text selection value TextSelectionHolder keeps. */
package unnamed;

public final class uc0 {
}
