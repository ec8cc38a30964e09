package unnamed;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

/** Day grouping of the history list. */
public final class ChatGrouping {
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("d MMMM", Locale.forLanguageTag("ru"));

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
