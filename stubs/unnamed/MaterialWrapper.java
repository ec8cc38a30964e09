/* Stand-in for a Compose material wrapper composable (theme/text-style provider) around its content:
 * the content is drawn as is. */
package unnamed;

public final class MaterialWrapper {
    public static void wrap(SheetContent content, UiComposer composer, int changed) {
        content.invoke(composer, changed);
    }
}
