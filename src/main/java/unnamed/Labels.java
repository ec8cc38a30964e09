/*
 * Holds only an int kind, which is fixed at construction.
 */
package unnamed;

public final class Labels {
    public final int kind;

    public Labels(int kind) {
        this.kind = kind;
    }
}
