/* Stand-in for Compose foundation's rememberLazyListState. */
package unnamed;

public final class ListStates {
    public static ListScrollState remember(UiComposer composer) {
        // This uses plain remember, not rememberSaveable as Compose does, so the scroll position
        // is not kept when the activity is recreated.
        Object value = composer.rememberedValue();
        if (value == RememberSlots.EMPTY) {
            value = new ListScrollState();
            composer.updateRememberedValue(value);
        }
        return (ListScrollState) value;
    }
}
