package unnamed;

public final class LabelFormatter {
    public final int kind;

    public LabelFormatter(int kind) {
        this.kind = kind;
    }
}
