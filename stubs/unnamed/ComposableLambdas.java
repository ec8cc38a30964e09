/* Stand-in for Compose runtime's rememberComposableLambda. */
package unnamed;

public final class ComposableLambdas {
    public static SheetContent create(int key, Object block, UiComposer composer) {
        Object value = composer.rememberedValue();
        if (value == RememberSlots.EMPTY) {
            value = new SheetContent(key, true, block);
            composer.updateRememberedValue(value);
        }
        ((SheetContent) value).block = block;
        return (SheetContent) value;
    }
}
