/*
 * An EventAttributes whose name also becomes the default provider's title. It is compared and
 * hashed by name alone, so parameters built separately with one name are equal.
 */
package analytics.event;

import fj.Intrinsics;

public final class EventParameter extends EventAttributes {
    public static final EventParameterCompanion Companion = new EventParameterCompanion();
    public final String name;

    public static final class EventParameterCompanion {
    }

    public EventParameter(String name2) {
        // Unlike EventName there is no null check here; a null name leaves the default entry as
        // NoTitle.
        super(name2);
        this.name = name2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventParameter)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) ((EventParameter) obj).name)) {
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
        return androidx.activity.d_2.c(new StringBuilder("EventParameter(name="), this.name, ")");
    }
}
