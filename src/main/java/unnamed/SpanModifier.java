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
    public SpanModifier(int width, int height, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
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

    @Override // unnamed.Placeable
    public final void placeAt(long position, float zIndex, Function1 layerBlock) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private final void applyLengthSpan(long position, float zIndex, Function1 layerBlock) {
    }

    private final void applyOffsetSpan(long position, float zIndex, Function1 layerBlock) {
    }

    private final void applyWidthSpan(long position, float zIndex, Function1 layerBlock) {
    }

    @Override // unnamed.Placeable
    public final int get(AlignmentKey line) {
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
