package unnamed;

public final class WrongSignerError extends UpdateCheckError {
    public WrongSignerError(String code, String message, Throwable cause, int defaults) {
        super(code, message, cause, defaults);
    }
}
