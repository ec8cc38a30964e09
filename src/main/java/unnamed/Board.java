package unnamed;

/** A board row: a named, coloured collection of clips. */
public final class Board {
    public final String id;
    public final String name;
    public final String color;
    public final String icon;
    public final String sortKey;
    public final long createdAt;

    public Board(String id, String name, String color, String icon, String sortKey, long createdAt) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.icon = icon;
        this.sortKey = sortKey;
        this.createdAt = createdAt;
    }
}
