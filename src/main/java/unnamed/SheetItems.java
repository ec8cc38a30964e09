package unnamed;

import java.util.ArrayList;

/** The status sheet's content list: each item is a composable lambda drawn in order. */
public final class SheetItems {
    public final ArrayList<SheetContent> items = new ArrayList<>();

    public void add(SheetContent item) {
        items.add(item);
    }
}
