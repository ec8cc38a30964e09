/*
 * Pairs a mutable value with a ResultSource; both fields start null.
 */
package unnamed;

public final class ResultHolder implements Holder {
   public Object value;
   public ResultSource source;
}
