/* Stand-in for Compose AnnotatedString as semantics text: a plain char sequence. */
package unnamed;

/**
 * Keeps identity equality; AnnotatedString's equals compares text and styles.
 */
public final class SemanticsRole implements CharSequence {
    public final String text;

    public SemanticsRole(String text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new SemanticsRole(text.substring(start, end));
    }

    @Override
    public String toString() {
        return text;
    }
}
