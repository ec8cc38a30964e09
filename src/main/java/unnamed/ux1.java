package unnamed;

import java.util.ArrayList;

/** The status sheet's content list: each item is a composable lambda drawn in order. */
public final class ux1 {
    public final ArrayList<SheetContent> items = new ArrayList<>();

    public void a(SheetContent item) {
        items.add(item);
    }
}
