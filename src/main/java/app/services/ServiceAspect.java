/*
 * Value type naming one service aspect. Equality and hash come only from `name`, so two aspects
 * created with the same string behave as the same key in sets and maps. The `Companion` holds no
 * members.
 */
package app.services;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceAspect {

    public static final Companion Companion = new Companion();
    public final String name;

    public static final class Companion {
    }

    /**
     * A null name throws here, so `name` is non-null for every instance and `hashCode` can call it
     * without a check.
     */
    public ServiceAspect(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceAspect)) {
            return false;
        }
        ServiceAspect serviceAspect = (ServiceAspect) other;
        if (!Intrinsics.areEqual(this.name, serviceAspect.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.activity.d_2.c(new StringBuilder("ServiceAspect(name="), this.name, ")");
    }
}
