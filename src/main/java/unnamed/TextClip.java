package unnamed;

/** Clipboard text, with its HTML form when the clip carries one. */
public final class TextClip implements ClipResult {
    public final String text;
    public final String html;

    public TextClip(String text, String html) {
        this.text = text;
        this.html = html;
    }
}
