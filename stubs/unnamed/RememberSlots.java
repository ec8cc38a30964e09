/* Stand-in for Composer.Companion.Empty: the value of a remembered slot not filled yet. */
package unnamed;

public final class RememberSlots {
    public static final RememberSlots EMPTY = new RememberSlots();

    private RememberSlots() { }
}
