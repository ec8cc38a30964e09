package unnamed;

public final class MessageFormatter {
    public final int kind;

    public MessageFormatter(int kind) {
        this.kind = kind;
    }
}
