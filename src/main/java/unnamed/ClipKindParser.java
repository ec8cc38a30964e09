package unnamed;

/** ClipKind's companion: finds a kind by its key. */
public final class ClipKindParser {
    /** The kind whose key is key, or null when none matches. */
    public static ClipKind parse(String key) {
        for (ClipKind kind : ClipKind.values()) {
            if (kind.key.equals(key)) {
                return kind;
            }
        }
        return null;
    }
}
