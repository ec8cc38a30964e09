/* Stand-in for kotlin.reflect.KDeclarationContainer (marker only). */
package unnamed;

public interface DeclarationContainer {
}
