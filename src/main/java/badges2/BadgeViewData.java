/*
 * Immutable value holder for one badge: its id, name, description, whether it has been earned, and
 * an optional image. Equality and hashing cover all five fields. Two instances with the same
 * strings and flag but different Drawable objects are therefore unequal unless Drawable.equals
 * says otherwise.
 */
package badges2;

import android.graphics.drawable.Drawable;

import hashing.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeViewData {
    public final String id;
    public final String name;
    public final String description;
    public final boolean isEarned;
    public final Drawable image;

    /**
     * id, name and description are rejected when null; image may be null.
     */
    public BadgeViewData(String id, String name, String description, boolean isEarned, Drawable image) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.name = name;
        this.description = description;
        this.isEarned = isEarned;
        this.image = image;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BadgeViewData)) {
            return false;
        }
        BadgeViewData that = (BadgeViewData)other;
        String id = that.id;
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, that.description)) {
            return false;
        }
        if (isEarned != that.isEarned) {
            return false;
        }
        // Intrinsics.areEqual treats two null images as equal.
        if (!Intrinsics.areEqual(image, that.image)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        int hashCode = HashCombiner.combine(name, result, 31);
        int hashCode2 = HashCombiner.combine(description, hashCode, 31);
        int i = this.isEarned ? 1 : 0;
        // isEarned contributes 1 when true and 0 when false. Example: if hashCode2 is 10 and
        // isEarned is true, result becomes (10 + 1) * 31 = 341.
        result = (hashCode2 + (i != 0 ? 1 : i)) * 31;
        Drawable drawable = this.image;
        int i2;
        if (drawable == null) {
            i2 = 0;
        } else {
            i2 = drawable.hashCode();
        }
        // A null image adds 0, so in that example 341 stays 341.
        return result + i2;
    }

    @Override
    public final String toString() {
        return "BadgeViewData(id=" + id + ", name=" + name + ", description=" + description + ", isEarned=" + isEarned + ", image=" + image + ")";
    }
}
