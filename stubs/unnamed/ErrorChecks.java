/* Stand-in for kotlin's require(..) { message } failure: throws IllegalArgumentException. */
package unnamed;

public final class ErrorChecks {
    private ErrorChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
