/* Stand-in for Compose FocusRequester; a(requester) asks for focus. */
package unnamed;

public final class ef0 {
    public int requests;

    public static void a(ef0 requester) {
        requester.requests++;
    }
}
