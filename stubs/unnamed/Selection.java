/* Stand-in for Compose Selection, the text selection value TextSelectionHolder keeps. */
package unnamed;

public final class Selection {
}
