/*
 * A stateless singleton; its only member is the shared instance.
 */
package unnamed;

public final class ErrorIcon {
    public static final ErrorIcon INSTANCE = new ErrorIcon();
}
