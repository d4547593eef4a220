/*
 * Static forwarders that build Kotlin reflection objects from Java classes. The letter-named
 * methods repeat the long-named ones, except c, which is the only one that gives a nullable type.
 */
package fj;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/** Stands for kotlin.jvm.internal.Reflection (a = getOrCreateKotlinClass, c = nullableTypeOf, e and f = typeOf). */
public final class Reflection {

    /**
     * Private, so the class is only a holder for static methods.
     */
    private Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KType typeOf(Class klass) {
        return kotlin.jvm.internal.Reflection.typeOf(klass);
    }

    /**
     * Builds a type with one argument, e.g. List plus a String projection gives List<String>.
     */
    public static KType typeOf(Class klass, KTypeProjection arg) {
        return kotlin.jvm.internal.Reflection.typeOf(klass, arg);
    }

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /**
     * Unlike e, the type it gives is nullable, e.g. String becomes String?.
     */
    public static KType c(Class klass) {
        return kotlin.jvm.internal.Reflection.nullableTypeOf(klass);
    }

    public static KType e(Class klass) {
        return kotlin.jvm.internal.Reflection.typeOf(klass);
    }

    public static KType f(Class klass, KTypeProjection arg) {
        return kotlin.jvm.internal.Reflection.typeOf(klass, arg);
    }
}
