/*
 * Holds one value supplied for a LocalProvider, together with a static flag, a saver, a key and
 * whether the value can be saved.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProvidedValue {
    public final boolean canBeSaved;
    public final SavePolicy saver;
    public final Function1 key;
    public final LocalProvider provider;
    public boolean isValid;
    public final boolean isStatic;
    public final Object value;

    public ProvidedValue(LocalProvider provider, Object obj, boolean z, SavePolicy saver, Function1 key, boolean z2) {
        this.provider = provider;
        this.isStatic = z;
        this.saver = saver;
        this.key = key;
        this.canBeSaved = z2;
        this.value = obj;
        // New entries start valid; isValid is the only field that can change afterwards.
        this.isValid = true;
    }

    /**
     * Static entries return null. Otherwise the stored value is returned, and a null stored value
     * is reported through ErrorChecks.fail instead of being returned.
     */
    public final Object getValue() {
        if (this.isStatic) {
            return null;
        }
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        ErrorChecks.fail("Unexpected form of a provided value");
        Panic.unreachable();
        return null;
    }
}
