package unnamed;

/** What readClipboard found on the clipboard: a TextClip or a UriClip. */
public interface ClipResult {
}
