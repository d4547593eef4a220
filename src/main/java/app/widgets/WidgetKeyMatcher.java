/*
 * Predicate over component keys: true when the key's type is the stored class or a subclass of it.
 * WidgetRegistry uses it with WidgetFactory to find factory bindings.
 */
package app.widgets;

import app.components.ComponentKey;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

import kotlin.reflect.full.KClasses;

public final class WidgetKeyMatcher extends Lambda<Boolean> implements Function1<ComponentKey, Boolean> {
    public final KClass key;

    public WidgetKeyMatcher(KClass kClass) {
        super(1);
        this.key = kClass;
    }

    @Override
    public final Boolean invoke(ComponentKey componentBinding) {
        boolean areEqual;
        ComponentKey key = componentBinding;
        Intrinsics.checkNotNullParameter(key, "key");
        KClass klass = key.type;
        KClass expected = this.key;
        // Both sides are KClass values, so the match uses the Kotlin class hierarchy.
        areEqual = KClasses.isSubclassOf(klass, expected);
        if (areEqual || Intrinsics.areEqual(klass, expected)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
