/*
 * An UpdateCheckError subtype that passes its code, message and cause straight to the parent.
 */
package unnamed;

public final class UnreadableApkError extends UpdateCheckError {
    public UnreadableApkError(String code, String message, Throwable cause, int defaults) {
        super(code, message, cause, defaults);
    }
}
