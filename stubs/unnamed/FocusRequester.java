/* Stand-in for Compose FocusRequester; requestFocus(requester) asks for focus. */
package unnamed;

public final class FocusRequester {
    public int requests;

    public static void requestFocus(FocusRequester requester) {
        requester.requests++;
    }
}
