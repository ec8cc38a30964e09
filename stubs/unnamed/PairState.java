/* Stand-in for kotlin.Pair with public first/second fields. */
package unnamed;

import java.util.Objects;

public final class PairState {
    public final Object first;
    public final Object second;

    public PairState(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PairState && Objects.equals(first, ((PairState) other).first)
                && Objects.equals(second, ((PairState) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
