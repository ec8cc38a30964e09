/* Stand-in for the composable content a SubcomposeLayout state composes into its slots. */
package unnamed;

public final class Content {
}
