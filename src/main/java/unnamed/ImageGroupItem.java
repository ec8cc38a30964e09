package unnamed;

import java.util.List;

/** A run of image clips shown as one entry. */
public final class ImageGroupItem {
    public List<ClipRequest> clips;
}
