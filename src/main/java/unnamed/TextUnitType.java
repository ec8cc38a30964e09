/*
 * Wraps a packed text-unit value and names it. Only exact matches of three known values are
 * recognised.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class TextUnitType {
    public long packedValue;

    public static final TextUnitType create(long packedValue) {
        TextUnitType textUnitType = new TextUnitType();
        textUnitType.packedValue = packedValue;
        VarHandle.storeStoreFence();
        return textUnitType;
    }

    public static final boolean isSameAs(long packedValue, long other) {
        return packedValue == other;
    }

    /**
     * Compares the whole long, so 0 is Unspecified, 0x100000000 is Sp and 0x200000000 is Em. Any
     * other value, even 0x100000001, is Invalid.
     */
    public static String unitName(long packedValue) {
        if (isSameAs(packedValue, 0)) {
            return "Unspecified";
        }
        if (isSameAs(packedValue, 0x100000000L)) {
            return "Sp";
        }
        return isSameAs(packedValue, 0x200000000L) ? "Em" : "Invalid";
    }

    public final boolean equals(Object obj) {
        long packed = this.packedValue;
        TextUnitType unpacked = (obj instanceof TextUnitType) ? (TextUnitType)obj : null;
        if (((unpacked == null) || (packed != unpacked.packedValue))) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return unitName(this.packedValue);
    }
}
