package unnamed;

/** One clip in the history list. */
public final class MessageItem {
    public ClipRequest clip;
}
