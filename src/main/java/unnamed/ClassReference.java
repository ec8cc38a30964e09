/*
 * Wraps a Java Class to answer class-name queries without full Kotlin reflection. Qualified and
 * simple names first look up a mapping by Java name in ClassNames. Anonymous, local and array
 * classes are handled as special cases, and anything else falls back to the Java names. Equality
 * and hashing both go through ClassMappings.javaObjectType, so two references compare by their
 * mapped object type, not by class identity.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.*;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements ClassBasedContainer, KotlinClass, DeclarationContainer {
    /**
     * Maps each function interface to its position in the list below: Function0 to 0,
     * Function1 to 1, Function2 to 2, and so on up to Function22 to 22.
     */
    public static final Map FUNCTION_CLASSES;
    public Class jClass;

    static {
        Iterable functionClasses = CollectionsKt.listOf(new Class[]{Function0.class, Function1.class, Function2.class, Function3.class,
                Function4.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class,
                Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class,
                Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class,
                Function22.class});
        // The list is presized to the element count, or to 10 when the iterable is not a
        // collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(functionClasses, 10));
        int i = 0;
        for (Object next : functionClasses) {
            int nextIndex = i + 1;
            // This overflow check fires only if the counter wraps past Integer.MAX_VALUE, which a
            // 23-element list never reaches.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Class functionClass = (Class) next;
            Integer arity = i;
            list.add(new PairState(functionClass, arity));
            i = nextIndex;
        }
        FUNCTION_CLASSES = MapUtils.toMap(list);
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    public final String getQualifiedClassName() {
        Class cls = this.jClass;
        boolean anonymous = cls.isAnonymousClass();
        String arrayName = null;
        // Anonymous and local classes have no qualified name, so null is returned.
        if (anonymous || cls.isLocalClass()) {
            return null;
        }
        // For arrays, only a primitive component type with a mapped name yields that name plus the
        // Array suffix. Object arrays and unmapped primitives give kotlin.Array.
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                String primitiveName = ClassNames.qualifiedNameOf(componentType.getName());
                if (primitiveName != null) {
                    arrayName = primitiveName.concat("Array");
                }
            }
            if (arrayName == null) {
                return "kotlin.Array";
            }
            return arrayName;
        }
        String mappedName = ClassNames.qualifiedNameOf(cls.getName());
        if (mappedName != null) {
            return mappedName;
        }
        // This falls back to the Java canonical name, which can itself be null.
        return cls.getCanonicalName();
    }

    public final String getSimpleClassName() {
        Class cls = this.jClass;
        boolean anonymous = cls.isAnonymousClass();
        String arrayName = null;
        if (anonymous) {
            return null;
        }
        // For a local class, the text after the enclosing method or constructor name plus $ is
        // kept. With neither, the text after the first $ is kept, or the whole name if there is no
        // $. For example, run$Helper inside method run yields Helper.
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod == null) {
                Constructor enclosingConstructor = cls.getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    return StringUtils.substringAfter(simpleName, enclosingConstructor.getName() + "$");
                }
                int index = StringUtils.indexOf(simpleName, '$', 0, 6);
                if (index == -1) {
                    return simpleName;
                }
                int start = index + 1;
                return simpleName.substring(start, simpleName.length());
            }
            return StringUtils.substringAfter(simpleName, enclosingMethod.getName() + "$");
        } else if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                String primitiveName = ClassNames.simpleNameOf(componentType.getName());
                if (primitiveName != null) {
                    arrayName = primitiveName.concat("Array");
                }
            }
            if (arrayName == null) {
                return "Array";
            }
            return arrayName;
        } else {
            // Non-array classes use the mapped simple name when one exists, otherwise
            // Class.getSimpleName.
            String mappedName = ClassNames.simpleNameOf(cls.getName());
            if (mappedName != null) {
                return mappedName;
            }
            return cls.getSimpleName();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ClassReference) && ClassMappings.javaObjectType(this).equals(ClassMappings.javaObjectType((ClassReference) obj))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ClassMappings.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        // The suffix tells anyone printing the reference that only this limited, reflection-free
        // view is available.
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
