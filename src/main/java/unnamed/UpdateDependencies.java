/*
 * Holds the updater's defaults, labels and dialog texts; UpdateDialog reaches the texts through
 * UpdateManager.dependencies.
 */
package unnamed;

public final class UpdateDependencies {
    public final int kind;
    public Defaults defaults;
    public Labels labels;
    public UpdateDialogConfig dialogConfig;

    public UpdateDependencies(int kind) {
        this.kind = kind;
    }
}
