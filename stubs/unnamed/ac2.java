/* Stand-in for Compose TextFieldValue: the text (a, with its string in h) and the selection range. */
package unnamed;

public final class ac2 {
    public final Text a;
    public final long selection;

    public ac2(String text, long selection) {
        this.a = new Text(text);
        this.selection = selection;
    }

    public static final class Text {
        public final String h;

        public Text(String h) {
            this.h = h;
        }
    }
}
