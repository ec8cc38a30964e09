/*
 * A layout node whose kind selects a variant. Every variant reports a fixed measured size set in
 * the constructor, draws nothing, and answers the same minimum width.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SpanModifier extends Placeable {
    public final int kind;

    /**
     * Packs width into the high 32 bits and height into the low 32 bits of one long. The mask
     * stops a negative height from sign-extending over the width. Width 3 and height 5 give
     * 0x0000000300000005.
     */
    public SpanModifier(int width, int height, int i) {
        super();
        this.kind = i;
        switch (i) {
            case 1:
                long j = ((long) width) << 32;
                setMeasuredSize(j | (height & 0xFFFFFFFFL));
                return;
            case 2:
                long j2 = ((long) width) << 32;
                setMeasuredSize(j2 | (height & 0xFFFFFFFFL));
                return;
            default:
                long j3 = ((long) width) << 32;
                setMeasuredSize(j3 | (height & 0xFFFFFFFFL));
                return;
        }
    }

    @Override // unnamed.LayoutNode
    public final void draw(long canvas, float scale, Function1 operation) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private final void applyLengthSpan(long canvas, float scale, Function1 operation) {
    }

    private final void applyOffsetSpan(long canvas, float scale, Function1 operation) {
    }

    private final void applyWidthSpan(long canvas, float scale, Function1 operation) {
    }

    @Override // unnamed.LayoutNode
    public final int measureMinWidth(AlignmentKey line) {
        switch (this.kind) {
            case 0:
                return Integer.MIN_VALUE;
            case 1:
                return Integer.MIN_VALUE;
            default:
                return Integer.MIN_VALUE;
        }
    }
}
