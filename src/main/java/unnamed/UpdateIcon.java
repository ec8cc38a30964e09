/*
 * A single shared marker instance with no state.
 */
package unnamed;

public final class UpdateIcon {
    public static final UpdateIcon INSTANCE = new UpdateIcon();
}
