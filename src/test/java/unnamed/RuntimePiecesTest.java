/*
 * Unit checks for small runtime value types: PackedOffset arithmetic and text on offsets packed
 * into a long, and TextUnitType names for packed unit values. They also cover QuotedString
 * ordering and equality, ClassReference's Kotlin-style names and its equality that ignores boxing,
 * and EmptyContext acting as a neutral coroutine context. pack builds offsets with x's float bits
 * in the high 32 bits and y's in the low 32; ref wraps a Java class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;

public class RuntimePiecesTest {

    private static long pack(float x, float y) {
        // The mask stops y's sign bit from spreading into the high half when it widens to long;
        // for example, pack(3f, 4f) is 0x40400000_40800000.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    private static ClassReference ref(Class cls) {
        ClassReference reference = new ClassReference();
        reference.jClass = cls;
        return reference;
    }

    @Test
    public void packedOffsetArithmeticAndTextUnitNames() {
        long offset = pack(3f, 4f);
        // A 3-4-5 triangle: sqrt(9 + 16) = 5.
        assertEquals(5f, PackedOffset.getDistance(offset), 0f);
        assertEquals("Offset(4.0, -1.0)", PackedOffset.describe(PackedOffset.minus(pack(5f, 2f), pack(1f, 3f))));
        assertEquals("Offset(6.0, 8.0)", PackedOffset.create(PackedOffset.times(2f, offset)).toString());
        // The offset is divided by the scalar: (3, 4) / 2 = (1.5, 2).
        assertEquals("Offset(1.5, 2.0)", PackedOffset.describe(PackedOffset.div(2f, offset)));
        assertEquals("Offset(0.0, 4.0)", PackedOffset.describe(PackedOffset.copy(offset, 9f, 2)));
        assertEquals("Offset.Unspecified", PackedOffset.describe(pack(Float.NaN, Float.NaN)));
        // Equality follows the raw bits, so offsets with 0f and -0f differ even though the floats
        // compare ==.
        assertNotEquals(PackedOffset.create(pack(0f, 0f)), PackedOffset.create(pack(-0f, 0f)));

        assertEquals("Unspecified", TextUnitType.unitName(0L));
        assertEquals("Sp", TextUnitType.create(0x100000000L).toString());
        assertEquals("Em", TextUnitType.unitName(0x200000000L));
        // A nonzero low word next to the Sp bits gives Invalid rather than a unit name.
        assertEquals("Invalid", TextUnitType.unitName(0x100000001L));
    }

    @Test
    public void quotedStringsSortShorterFirstThenByText() {
        List<QuotedString> keys = new ArrayList<>(Arrays.asList(new QuotedString("ab"), new QuotedString("b"), new QuotedString("a")));
        Collections.sort(keys);
        // Shorter strings sort first, so "b" comes before "ab" though it is greater as text;
        // toString quotes each value.
        assertEquals("[\"a\", \"b\", \"ab\"]", keys.toString());
        assertEquals(new QuotedString("x"), new QuotedString("x"));
        assertEquals(new QuotedString("x").hashCode(), new QuotedString("x").hashCode());
    }

    @Test
    public void classReferenceNamesAndEquality() {
        // Java types take Kotlin names: String becomes kotlin.String, int[] becomes
        // kotlin.IntArray, object arrays become kotlin.Array and Function1 becomes
        // kotlin.Function1. Unmapped classes keep their Java name, a nested simple name drops its
        // outer class, and an anonymous class has no qualified name.
        assertEquals("kotlin.String", ref(String.class).getQualifiedClassName());
        assertEquals("Int", ref(int.class).getSimpleClassName());
        assertEquals("kotlin.IntArray", ref(int[].class).getQualifiedClassName());
        assertEquals("kotlin.Array", ref(String[].class).getQualifiedClassName());
        assertEquals("kotlin.Function1", ref(Function1.class).getQualifiedClassName());
        assertEquals("Entry", ref(java.util.Map.Entry.class).getSimpleClassName());
        assertEquals("java.util.ArrayList", ref(ArrayList.class).getQualifiedClassName());
        assertEquals("ArrayList", ref(ArrayList.class).getSimpleClassName());
        assertNull(ref(new Object() { }.getClass()).getQualifiedClassName());
        // int and Integer compare equal and hash alike, so primitive and boxed references are
        // interchangeable.
        assertEquals(ref(int.class), ref(Integer.class));
        assertEquals(ref(int.class).hashCode(), ref(Integer.class).hashCode());
        assertNotEquals(ref(String.class), ref(Object.class));
        assertTrue(ref(String.class).toString().endsWith("(Kotlin reflection is not available)"));
    }

    @Test
    public void emptyContextAddsNothing() {
        // The empty context is neutral: plus returns the other context, get finds nothing,
        // minusKey returns the context itself and fold returns the initial value without calling
        // the operation.
        EmptyContext empty = EmptyContext.INSTANCE;
        assertSame(Dispatchers.getIO(), empty.plus(Dispatchers.getIO()));
        assertNull(empty.get(Job.Key));
        assertSame(empty, empty.minusKey(Job.Key));
        assertEquals("start", empty.fold("start", (acc, element) -> "changed"));
        assertEquals(0, empty.hashCode());
        assertEquals("EmptyCoroutineContext", empty.toString());
    }
}
