package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The synced tables, in the order a sync pass walks them. */
public enum BoardSync {
    Boards("boards"),
    Clips("clips"),
    BoardItems("board_items");

    public static final EnumEntries<BoardSync> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String tableName;

    BoardSync(String tableName) {
        this.tableName = tableName;
    }
}
