/* Stand-in for Play services' TaskCompletionSource: completes its task once. */
package unnamed;

public final class ClipSource {
    public final TokenTask task = new TokenTask();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception error) {
        task.complete(null, error);
    }
}
