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

    public ProvidedValue(LocalProvider provider, Object value, boolean isStatic, SavePolicy saver, Function1 key, boolean canBeSaved) {
        this.provider = provider;
        this.isStatic = isStatic;
        this.saver = saver;
        this.key = key;
        this.canBeSaved = canBeSaved;
        this.value = value;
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
        Object value = this.value;
        if (value != null) {
            return value;
        }
        ErrorChecks.fail("Unexpected form of a provided value");
        Panic.unreachable();
        return null;
    }
}
