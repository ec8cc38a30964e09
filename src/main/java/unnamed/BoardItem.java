package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A clip's place on a board. */
public final class BoardItem {
    public final String board;
    public final String clip;
    public final String sortKey;
    public final long addedAt;

    public BoardItem(String board, String clip, String sortKey, long addedAt) {
        this.board = board;
        this.clip = clip;
        this.sortKey = sortKey;
        this.addedAt = addedAt;
    }

    /** The row id, derived from board and clip so one clip has one entry per board. */
    public String id() {
        return UUID.nameUUIDFromBytes((board + "/" + clip).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
