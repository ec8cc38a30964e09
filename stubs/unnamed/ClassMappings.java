/* Stand-in for kotlin.jvm.JvmClassMappingKt.getJavaObjectType: primitives become their wrapper classes. */
package unnamed;

public final class ClassMappings {
    private ClassMappings() {
    }

    public static Class javaObjectType(ClassReference reference) {
        Class cls = reference.getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        switch (cls.getName()) {
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            case "byte": return Byte.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "float": return Float.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "void": return Void.class;
            default: return cls;
        }
    }
}
