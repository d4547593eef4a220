/*
 * Merge step for the custom remote state: given a UrlSubstituter, the default and the read value,
 * it returns the read value and ignores the default.
 */
package app.remotestate;

import app.install.UrlSubstituter;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Keeps the stored value as it is
public final class CustomMergePolicy extends Lambda implements Function3 {
    public static final CustomMergePolicy INSTANCE;

    static {
        CustomMergePolicy customMergePolicy = new CustomMergePolicy();
        INSTANCE = customMergePolicy;
    }

    public CustomMergePolicy() {
        super(3);
    }

    @Override
    public final Object invoke(Object urlSubstituter, Object defaultValue, Object value) {
        // Only the first argument is checked, and an argument that is not a UrlSubstituter fails
        // the cast first.
        Intrinsics.checkNotNullParameter((UrlSubstituter) urlSubstituter, "<anonymous parameter 0>");
        return value;
    }
}
