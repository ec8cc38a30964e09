/*
 * An UpdateCheckError subtype; its constructor passes all four arguments unchanged to the parent.
 */
package unnamed;

public final class NotNewerError extends UpdateCheckError {
    public NotNewerError(String code, String message, Throwable cause, int defaults) {
        super(code, message, cause, defaults);
    }
}
