/*
 * Predicate over component keys, used by DeferredCommandServiceFactory to pick the keys of bound
 * DeferredCommand components.
 */
package app.deferredcommand;

import app.components.ComponentKey;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

import nj.a_2;

// Matches component keys whose type is the given class or a subclass of it.
public final class KeyClassFilter extends Lambda implements Function1 {
    public final KClass keyClass;

    public KeyClassFilter(KClass keyClass) {
        super(1);
        this.keyClass = keyClass;
    }

    @Override
    public final Object invoke(Object key) {
        ComponentKey componentKey = (ComponentKey) key;
        KClass type = componentKey.type;
        KClass keyClass = this.keyClass;
        // The equality check also admits a key whose type is exactly the stored class, whatever
        // the first test returns.
        return a_2.a(type, keyClass) || Intrinsics.areEqual(type, keyClass);
    }
}
