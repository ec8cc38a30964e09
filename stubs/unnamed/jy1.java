/* Stand-in for Compose SelectionAdjustment: widens a raw selection (start, end) over the text; returns a packed range. */
package unnamed;

public interface jy1 {
    long adjust(String text, int start, int end);
}
