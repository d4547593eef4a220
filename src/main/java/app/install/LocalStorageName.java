/*
 * Validated name for one level of a local storage key, compared by its string value.
 */
package app.install;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class LocalStorageName {
    public static final LocalStorageNameCompanion Companion = new LocalStorageNameCompanion();
    /**
     * Allows exactly "@", "%", or one or more of a-z, A-Z, 0-9, '_' and '-'. For example, "user_id"
     * and "installationId" pass, while "a.b" and "" throw.
     */
    public static final Regex namePattern = new Regex("^(?:@|%|[0-9A-Za-z_-]+)$");
    public final String value;

    public LocalStorageName(String str) {
        this.value = str;
        // value is set before the check, but a failing name throws from the constructor, so no
        // invalid instance is returned.
        if (!namePattern.matches(str)) {
            throw new IllegalArgumentException(Intrinsics.stringPlus(str, " is not a valid LocalStorageName."));
        }
    }

    public final boolean equals(Object obj) {
        // Equality and hashing both use value alone, which keeps names consistent as map keys.
        return this == obj || ((obj instanceof LocalStorageName) && Intrinsics.areEqual(((LocalStorageName) obj).value, this.value));
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }

    public static final class LocalStorageNameCompanion {
    }
}
