/*
 * Gives Java code Kotlin reflection handles for a Java class: its KClass through of, or its KType
 * through typeOf, both from Kotlin's Reflection.
 */
package jvmsupport;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/** Stands for kotlin.jvm.internal.Reflection (of = getOrCreateKotlinClass). */
public final class ClassRefs {

    private ClassRefs() {
    }

    public static KClass of(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KType typeOf(Class klass) {
        return kotlin.jvm.internal.Reflection.typeOf(klass);
    }
}
