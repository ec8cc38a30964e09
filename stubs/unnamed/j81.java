/* Stand-in for Compose's MouseSelectionObserver (onDragDone, onExtend, onStart, onDrag, onExtendDrag). */
package unnamed;

public interface j81 {
    void a();

    boolean b(long offset);

    boolean c(long offset, SelectionAdjustment adjustment, int clickCount);

    boolean d(long offset, SelectionAdjustment adjustment);

    boolean e(long offset);
}
