/*
 * A predicate for a resolver's `findAll`: for a `ComponentKey`, it returns true when the key's
 * type equals the stored class, or when the separate check on the key type and the stored class
 * passes.
 */
package app.services;

import app.components.ComponentKey;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

public final class AspectKeyFilter extends Lambda implements Function1 {

    public final KClass type;

    public AspectKeyFilter(KClass kClass) {
        super(1);
        this.type = kClass;
    }

    @Override
    public final Object invoke(Object obj) {
        ComponentKey componentKey = (ComponentKey) obj;
        Intrinsics.checkNotNullParameter(componentKey, "key");
        KClass kClass = componentKey.type;
        // The key's type is passed first and the stored type second; swapping them may change the
        // result of the first check.
        return Boolean.valueOf(nj.a_2.a(kClass, type) || Intrinsics.areEqual(kClass, type));
    }
}
