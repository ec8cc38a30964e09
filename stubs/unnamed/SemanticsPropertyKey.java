/* Stand-in for Compose SemanticsPropertyKey: a named key; list-valued keys merge by concatenation. */
package unnamed;

public final class SemanticsPropertyKey {
    public final String name;
    public final boolean concatenates;

    public SemanticsPropertyKey(String name, boolean concatenates) {
        this.name = name;
        this.concatenates = concatenates;
    }

    @Override
    public String toString() {
        return "SemanticsPropertyKey: " + name;
    }
}
