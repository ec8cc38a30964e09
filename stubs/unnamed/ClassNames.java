/* Stand-in for the Java-to-Kotlin class name tables of kotlin.jvm.internal.ClassReference. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ClassNames {
    private static final Map<String, String> QUALIFIED = new HashMap<>();

    static {
        String[] primitives = {"boolean", "Boolean", "char", "Char", "byte", "Byte", "short", "Short",
                "int", "Int", "float", "Float", "long", "Long", "double", "Double"};
        for (int i = 0; i < primitives.length; i += 2) {
            String kotlinName = "kotlin." + primitives[i + 1];
            QUALIFIED.put(primitives[i], kotlinName);
            QUALIFIED.put("kotlin.jvm.internal." + primitives[i + 1] + "CompanionObject", kotlinName + ".Companion");
        }
        QUALIFIED.put("java.lang.Boolean", "kotlin.Boolean");
        QUALIFIED.put("java.lang.Character", "kotlin.Char");
        QUALIFIED.put("java.lang.Byte", "kotlin.Byte");
        QUALIFIED.put("java.lang.Short", "kotlin.Short");
        QUALIFIED.put("java.lang.Integer", "kotlin.Int");
        QUALIFIED.put("java.lang.Float", "kotlin.Float");
        QUALIFIED.put("java.lang.Long", "kotlin.Long");
        QUALIFIED.put("java.lang.Double", "kotlin.Double");
        QUALIFIED.put("java.lang.Object", "kotlin.Any");
        QUALIFIED.put("java.lang.String", "kotlin.String");
        QUALIFIED.put("java.lang.CharSequence", "kotlin.CharSequence");
        QUALIFIED.put("java.lang.Throwable", "kotlin.Throwable");
        QUALIFIED.put("java.lang.Cloneable", "kotlin.Cloneable");
        QUALIFIED.put("java.lang.Number", "kotlin.Number");
        QUALIFIED.put("java.lang.Comparable", "kotlin.Comparable");
        QUALIFIED.put("java.lang.Enum", "kotlin.Enum");
        QUALIFIED.put("java.lang.annotation.Annotation", "kotlin.Annotation");
        QUALIFIED.put("java.lang.Iterable", "kotlin.collections.Iterable");
        QUALIFIED.put("java.util.Iterator", "kotlin.collections.Iterator");
        QUALIFIED.put("java.util.Collection", "kotlin.collections.Collection");
        QUALIFIED.put("java.util.List", "kotlin.collections.List");
        QUALIFIED.put("java.util.Set", "kotlin.collections.Set");
        QUALIFIED.put("java.util.ListIterator", "kotlin.collections.ListIterator");
        QUALIFIED.put("java.util.Map", "kotlin.collections.Map");
        QUALIFIED.put("java.util.Map$Entry", "kotlin.collections.Map.Entry");
        QUALIFIED.put("kotlin.jvm.internal.StringCompanionObject", "kotlin.String.Companion");
        QUALIFIED.put("kotlin.jvm.internal.EnumCompanionObject", "kotlin.Enum.Companion");
        for (Object entry : ClassReference.FUNCTION_CLASSES.entrySet()) {
            Map.Entry functionClass = (Map.Entry) entry;
            QUALIFIED.put(((Class) functionClass.getKey()).getName(), "kotlin.Function" + functionClass.getValue());
        }
    }

    private ClassNames() {
    }

    /**
     * An unlisted name gives null here, whereas Kotlin's ClassReference.qualifiedName falls back
     * to the class's canonical name.
     */
    public static String qualifiedNameOf(String javaName) {
        return QUALIFIED.get(javaName);
    }

    /** The last segment of the qualified name: kotlin.collections.Map.Entry gives Entry. */
    public static String simpleNameOf(String javaName) {
        String qualified = QUALIFIED.get(javaName);
        return qualified == null ? null : qualified.substring(qualified.lastIndexOf('.') + 1);
    }
}
