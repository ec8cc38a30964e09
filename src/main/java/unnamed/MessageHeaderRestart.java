/*
 * A restart lambda that calls renderMessageHeader again with the captured item, clip, modifier and
 * content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts renderMessageHeader with its arguments and the caller's flags (kind 2). */
public final class MessageHeaderRestart implements Function2 {
    public final int kind;
    public ChatItemContext item;
    public ClipRequest clip;
    public UiModifier modifier;
    public SheetContent content;
    public int flags;

    public MessageHeaderRestart(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument passed in is ignored; the stored flags with bit 0 set are passed
        // instead.
        ChatContentKt.renderMessageHeader(item, clip, modifier, content, (UiComposer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
