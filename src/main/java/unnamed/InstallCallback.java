/*
 * Holds only an int kind, which is fixed at construction.
 */
package unnamed;

public final class InstallCallback {
    public final int kind;

    public InstallCallback(int kind) {
        this.kind = kind;
    }
}
