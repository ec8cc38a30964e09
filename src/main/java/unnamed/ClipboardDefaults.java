package unnamed;

/** ClipboardHelper's companion object; its constants are ClipboardHelper's static fields. */
public final class ClipboardDefaults {
}
