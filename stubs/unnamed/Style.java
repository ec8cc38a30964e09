/* Stand-in for a Compose value type (minified as Style in the first commit) that SyncEngine.updateState,
 * a Compose holder's copy merged into that class (SYNONYMS H10), compares and stores. */
package unnamed;

public final class Style {
}
