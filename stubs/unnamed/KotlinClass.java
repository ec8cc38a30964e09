/* Stand-in for kotlin.reflect.KClass (marker only: ClassReference answers its own name queries). */
package unnamed;

public interface KotlinClass {
}
