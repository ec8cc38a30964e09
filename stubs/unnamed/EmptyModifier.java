/* Stand-in for Compose UI's empty Modifier companion. */
package unnamed;

public final class EmptyModifier extends UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() { super(null, NONE, null, null, null); }
}
