/* Stand-in for androidx.collection MutableFloatList as graphics-shapes uses it. */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuilder {
    public float[] values;
    public int size;

    public FloatArrayBuilder(int capacity) {
        this.values = new float[Math.max(capacity, 1)];
    }

    public void add(float value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    /**
     * Unchecked against size, unlike MutableFloatList, which throws.
     */
    public float get(int index) {
        return values[index];
    }
}
