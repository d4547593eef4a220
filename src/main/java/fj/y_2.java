/*
 * Static forwarders to Kotlin's Reflection that give a KClass, a plain type, a type with one
 * argument, or a Map type with a key and a value argument.
 */
package fj;

import java.util.Map;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/** Stands for kotlin.jvm.internal.Reflection (a = getOrCreateKotlinClass, e and f = typeOf, g = typeOf of a Map). */
public final class y_2 {

    /**
     * Private, so the class is only a holder for static methods.
     */
    private y_2() {
    }

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KType e(Class klass) {
        return kotlin.jvm.internal.Reflection.typeOf(klass);
    }

    public static KType f(Class klass, KTypeProjection arg) {
        return kotlin.jvm.internal.Reflection.typeOf(klass, arg);
    }

    /**
     * Builds a Map type from two projections, e.g. String and Int give Map<String, Int>.
     */
    public static KType g(KTypeProjection key, KTypeProjection value) {
        return kotlin.jvm.internal.Reflection.typeOf(Map.class, key, value);
    }
}
