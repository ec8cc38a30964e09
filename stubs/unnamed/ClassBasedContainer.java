/* Stand-in for kotlin.jvm.internal.ClassBasedDeclarationContainer: a Kotlin view over a Java class. */
package unnamed;

public interface ClassBasedContainer {
    Class getJClass();
}
