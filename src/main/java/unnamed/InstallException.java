package unnamed;

/** The package could not be handed to the system installer. */
public final class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
