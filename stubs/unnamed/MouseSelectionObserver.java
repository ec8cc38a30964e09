/* Stand-in for Compose's MouseSelectionObserver: the callbacks of a mouse selection. */
package unnamed;

public interface MouseSelectionObserver {
    void onDragDone();

    boolean onExtend(long offset);

    boolean onStart(long offset, SelectionAdjustment adjustment, int clickCount);

    boolean onDrag(long offset, SelectionAdjustment adjustment);

    boolean onExtendDrag(long offset);
}
