package unnamed;

/** Why a downloaded archive was refused; the subclasses name the rule it broke. */
public class UpdateCheckError extends Exception {
    public final String code;

    public UpdateCheckError(String code, String message, Throwable cause, int defaults) {
        super(message != null ? message : code, cause);
        this.code = code;
    }
}
