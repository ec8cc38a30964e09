/* Stand-in for Compose TextFieldValue: the text (annotatedString.text) and the selection range. */
package unnamed;

public final class TextFieldValue {
    public final Text annotatedString;
    public final long selection;

    public TextFieldValue(String text, long selection) {
        this.annotatedString = new Text(text);
        this.selection = selection;
    }

    public static final class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }
}
