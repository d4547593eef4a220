/*
 * Turns an owner class, property name, signature and flags into a KProperty1 by passing a new
 * PropertyReference1Impl through Reflection.property1.
 */
package androidx.datastore.preferences.protobuf;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

/** Stands for kotlin.jvm.internal.Reflection.property1 over a new PropertyReference1Impl (b). */
public final class g_2 {

    private g_2() {
    }

    public static KProperty1 b(Class owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }
}
