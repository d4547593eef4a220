/*
 * Immutable value holding a rationale panel's title, message and positive-button text. equals,
 * hashCode and toString cover all three fields, in the style of a Kotlin data class.
 */
package panel.config;

import kotlin.jvm.internal.Intrinsics;

public final class RationalePanelConfig {
    public final String title;
    public final String message;
    public final String positiveButtonString;

    public RationalePanelConfig(final String title, final String message, final String positiveButtonString) {
        this.title = title;
        this.message = message;
        this.positiveButtonString = positiveButtonString;
    }

    @Override
    public final String toString() {
        return "RationalePanelConfig(title=" + this.title + ", message=" + this.message + ", positiveButtonString=" + this.positiveButtonString + ")";
    }

    @Override
    public final int hashCode() {
        // title is dereferenced without a null check, so hashCode throws if title is null. message
        // and positiveButtonString contribute 0 when null.
        int result = this.title.hashCode();
        int scaled = result * 31;
        String field = this.message;
        int fieldHash = field == null ? 0 : field.hashCode();
        // The combined hash is (title * 31 + message) * 31 + button. With field hashes 1, 2 and 3,
        // that gives (31 + 2) * 31 + 3 = 1026.
        result = (scaled + fieldHash) * 31;
        field = this.positiveButtonString;
        fieldHash = field != null ? field.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RationalePanelConfig)) {
            return false;
        } else {
            RationalePanelConfig config = (RationalePanelConfig)other;
            // areEqual treats two nulls as equal and otherwise uses equals. Fields are compared in
            // declaration order and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.title, config.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, config.message)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.positiveButtonString, config.positiveButtonString);
            }
        }
    }
}
