package unnamed;

/** What a clip holds; key is the name stored in the database and in sync payloads. */
public enum ClipKind {
    Text("text"),
    Link("link"),
    Color("color"),
    RichText("richText"),
    Image("image");

    public static final ClipKindParser PARSER = new ClipKindParser();

    public final String key;

    ClipKind(String key) {
        this.key = key;
    }
}
