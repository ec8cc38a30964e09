/* Stand-in for Compose UI's Modifier: a chain of plain elements (padding, size, fill, weight,
 * background, clip, clicks, alignment) that UiNode turns into Android view properties. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UiModifier {
    static final int NONE = 0, PADDING = 1, SIZE = 2, FILL = 3, WEIGHT = 4, BACKGROUND = 5, CLIP = 6, CLICK = 7, ALIGN = 8;

    final UiModifier outer;
    final int kind;
    final float[] v;
    final Object a;
    final Object b;

    UiModifier(UiModifier outer, int kind, float[] v, Object a, Object b) {
        this.outer = outer;
        this.kind = kind;
        this.v = v;
        this.a = a;
        this.b = b;
    }

    static UiModifier of(UiModifier outer, int kind, float[] v, Object a, Object b) {
        return new UiModifier(outer, kind, v, a, b);
    }

    /** The elements from the outermost to the innermost. */
    List<UiModifier> elements() {
        ArrayList<UiModifier> list = new ArrayList<>();
        for (UiModifier m = this; m != null; m = m.outer) {
            if (m.kind != NONE) list.add(0, m);
        }
        return list;
    }

    public UiModifier then(UiModifier other) {
        UiModifier result = this;
        for (UiModifier m : other.elements()) {
            result = new UiModifier(result, m.kind, m.v, m.a, m.b);
        }
        return result;
    }
}
