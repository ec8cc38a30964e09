/*
 * One Function0 class that does one of three jobs chosen by `all`. Mode 0 maps an eased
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
    public final int all;

    public Object value;
    public Object target;

    public StringValueUpdater(int i) {
        this.all = i;
    }

    @Override
    public final Object invoke() {
        switch (this.all) {
            case 0: {
                // In mode 0, value is a LongRange and target is a block whose invoke returns a
                // number used as the fraction.
                LongRange range = (LongRange) this.value;
                float floatValue = ((Number) ((Function0) this.target).invoke()).floatValue();
                Easing easing = Easing.instance;
                long j = range.first;
                // The raw fraction goes through Easing before the lerp between range.first and
                // range.last. For example, an eased 0.5 over 0..100 gives 50.
                return BlackColor.box(IndeterminateAnimator.lerpLong(easing.transform(floatValue), j, range.last));
            }

            case 1: {
                MutableState scope = (MutableState) this.target;
                RoundedShape padding = ChatContentKt.bubbleShape;
                String str = (String) scope.getValue();
                String str2 = (String) this.value;
                // Setting the same string again clears it to null, so repeated calls toggle. With
                // "a" current and "a" given the result is null; with null current it becomes "a".
                if (Intrinsics.areEqual(str, str2)) {
                    str2 = null;
                }
                scope.setValue(str2);
                return Unit.INSTANCE;
            }
            default: {
                MutableState scope = (MutableState) this.target;
                RoundedShape padding = ChatContentKt.bubbleShape;
                String str = (String) scope.getValue();
                // Same toggle as mode 1, but the new string comes from a ValueHolder's value field
                // instead of value itself.
                String str2 = ((ValueHolder) this.value).value;
                if (Intrinsics.areEqual(str, str2)) {
                    str2 = null;
                }
                scope.setValue(str2);
                return Unit.INSTANCE;
            }
        }
    }
}
