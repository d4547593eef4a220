/*
 * Exposes Kotlin reflection to Java callers: it turns a Java class into its KClass or KType, holds
 * no state and cannot be instantiated.
 */
package reflection;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/** Stands for kotlin.jvm.internal.Reflection (classOf = getOrCreateKotlinClass). */
public final class TypeLookup {

    private TypeLookup() {
    }

    public static KClass classOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KType typeOf(Class klass) {
        return kotlin.jvm.internal.Reflection.typeOf(klass);
    }
}
