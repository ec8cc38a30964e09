/*
 * Wraps a mutable int for use as a hash key; equals and hashCode both depend only on value.
 */
package unnamed;

public final class IntKey {

    public int value;

    @Override public final boolean equals(Object o) {
        if (!(o instanceof IntKey)) return false;
        return this.value == ((IntKey)o).value;
    }

    @Override public final int hashCode() {
        return this.value;
    }
}
