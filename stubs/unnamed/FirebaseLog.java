/* Stand-in for Firebase's Preconditions: argument checks. */
package unnamed;

public final class FirebaseLog {
    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
