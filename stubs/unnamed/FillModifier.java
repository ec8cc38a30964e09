/* Stand-in for Compose foundation's fillMaxWidth/fillMaxSize element. */
package unnamed;

public final class FillModifier extends UiModifier {
    FillModifier(boolean height) { super(null, FILL, new float[]{1, height ? 1 : 0}, null, null); }
}
