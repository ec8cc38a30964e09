/*
 * Stand-in for Compose SelectionAdjustment: widens a raw selection (start, end) over the text; returns a
 * packed range. None keeps the raw range.
 */
package unnamed;

public interface SelectionAdjustment {
    SelectionAdjustment None = (text, start, end) -> TextRange.pack(start, end);

    long adjust(String text, int start, int end);
}
