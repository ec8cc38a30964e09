/* Thin class for kotlin.ranges.LongRange as StringValueUpdater reads it: public first/last fields. */
package unnamed;

public final class LongRange {
    public final long first;
    public final long last;

    public LongRange(long first, long last) {
        this.first = first;
        this.last = last;
    }
}
