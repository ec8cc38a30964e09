package unnamed;

public final class WrongPackageError extends UpdateCheckError {
    public WrongPackageError(String code, String message, Throwable cause, int defaults) {
        super(code, message, cause, defaults);
    }
}
