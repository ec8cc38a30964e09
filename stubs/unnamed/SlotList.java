/* Stand-in for Compose's MutableVector of subcomposition slots. */
package unnamed;

public final class SlotList {
    public Object[] content;
    public int size;

    public SlotList(Object[] content) {
        this.content = content;
    }

    public void clear() {
        java.util.Arrays.fill(content, null);
        size = 0;
    }
}
