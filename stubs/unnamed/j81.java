/* Stand-in for Compose's MouseSelectionObserver (onDragDone, onExtend, onStart, onDrag, onExtendDrag). */
package unnamed;

public interface j81 {
    void a();

    boolean b(long offset);

    boolean c(long offset, jy1 adjustment, int clickCount);

    boolean d(long offset, jy1 adjustment);

    boolean e(long offset);
}
