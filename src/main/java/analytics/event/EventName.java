/*
 * An EventAttributes whose name must be non-null and also becomes the default provider's title.
 * Equality and hash use only name, so two EventNames with the same name are equal even when their
 * titles maps differ.
 */
package analytics.event;

import fj.Intrinsics;

public final class EventName extends EventAttributes {
    public static final EventNameCompanion Companion = new EventNameCompanion();
    public final String name;

    public static final class EventNameCompanion {
    }

    public EventName(String name2) {
        super(name2);
        // This check runs only after the super constructor, which has already accepted a null
        // name.
        Intrinsics.checkNotNullParameter(name2, "name");
        this.name = name2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) ((EventName) obj).name)) {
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
        return androidx.activity.d_2.c(new StringBuilder("EventName(name="), this.name, ")");
    }
}
