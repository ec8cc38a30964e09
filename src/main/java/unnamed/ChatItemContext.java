package unnamed;

import kotlin.jvm.functions.Function1;

/** What every history row needs: the manager, the highlighted clip, the clock and the row actions. */
public final class ChatItemContext {
    public ClipSyncManager manager;
    public String highlightedId;
    public long now;
    public Function1 onAction;
    public Function1 onPreview;
}
