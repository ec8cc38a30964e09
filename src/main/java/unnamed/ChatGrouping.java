package unnamed;

import java.util.ArrayList;

/** Day grouping of the history list. */
public final class ChatGrouping {
    /** Moves the pending images into one group entry, if there are any. */
    public static void flushImages(ArrayList pendingImages, ArrayList items) {
        if (pendingImages.isEmpty()) {
            return;
        }
        ImageGroupItem group = new ImageGroupItem();
        group.clips = new ArrayList<>(pendingImages);
        items.add(group);
        pendingImages.clear();
    }
}
