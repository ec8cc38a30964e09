/*
 * One Function0 class that does one of three jobs chosen by `mode`. Mode 0 maps an eased
 * fraction into a long range and returns it boxed. The other modes toggle a MutableState's string
 * value. Callers must set value and target to the types their mode casts them to before invoke
 * runs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StringValueUpdater implements Function0 {
    /**
     * Picks the branch in invoke; fixed at construction.
     */
    public final int mode;

    public Object value;
    public Object target;

    public StringValueUpdater(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // In mode 0, value is a LongRange and target is a block whose invoke returns a
                // number used as the fraction.
                LongRange range = (LongRange) this.value;
                float fraction = ((Number) ((Function0) this.target).invoke()).floatValue();
                Easing easing = Easing.instance;
                long start = range.first;
                // The raw fraction goes through Easing before the lerp between range.first and
                // range.last. For example, an eased 0.5 over 0..100 gives 50.
                return BlackColor.box(IndeterminateAnimator.lerpLong(easing.transform(fraction), start, range.last));
            }

            case 1: {
                MutableState state = (MutableState) this.target;
                String current = (String) state.getValue();
                String newValue = (String) this.value;
                // Setting the same string again clears it to null, so repeated calls toggle. With
                // "a" current and "a" given the result is null; with null current it becomes "a".
                if (Intrinsics.areEqual(current, newValue)) {
                    newValue = null;
                }
                state.setValue(newValue);
                return Unit.INSTANCE;
            }
            default: {
                MutableState state = (MutableState) this.target;
                String current = (String) state.getValue();
                // Same toggle as mode 1, but the new string comes from a ValueHolder's value field
                // instead of value itself.
                String newValue = ((ValueHolder) this.value).value;
                if (Intrinsics.areEqual(current, newValue)) {
                    newValue = null;
                }
                state.setValue(newValue);
                return Unit.INSTANCE;
            }
        }
    }
}
