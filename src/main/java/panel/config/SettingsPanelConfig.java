/*
 * Immutable value describing a settings panel: its title, message, positive and negative button
 * text, and the Intent to launch. equals, hashCode and toString cover all five fields, in the
 * style of a Kotlin data class.
 */
package panel.config;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPanelConfig {
    public final String title;
    public final String message;
    public final String positiveButtonString;
    public final String negativeButtonString;
    public final Intent intentToOpen;

    /**
     * The constructor checks nothing, but hashCode later dereferences title and intentToOpen
     * directly.
     */
    public SettingsPanelConfig(final String title, final String message, final String positiveButtonString, final String negativeButtonString, final Intent intentToOpen) {
        this.title = title;
        this.message = message;
        this.positiveButtonString = positiveButtonString;
        this.negativeButtonString = negativeButtonString;
        this.intentToOpen = intentToOpen;
    }

    @Override
    public final String toString() {
        return "SettingsPanelConfig(title=" + this.title + ", message=" + this.message + ", positiveButtonString=" + this.positiveButtonString + ", negativeButtonString=" + this.negativeButtonString + ", intentToOpen=" + this.intentToOpen + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((((title * 31 + message) * 31 + positive) * 31 + negative) * 31 +
        // intent). With field hashes 1 through 5, that gives 986115; larger values wrap silently
        // in int arithmetic.
        int result = this.title.hashCode();
        int scaled = result * 31;
        String field = this.message;
        int fieldHash = field == null ? 0 : field.hashCode();
        result = (scaled + fieldHash) * 31;
        field = this.positiveButtonString;
        fieldHash = field == null ? 0 : field.hashCode();
        scaled = (result + fieldHash) * 31;
        field = this.negativeButtonString;
        fieldHash = field != null ? field.hashCode() : 0;
        // A null title or intentToOpen throws NullPointerException here, while the three other
        // string fields contribute 0 when null.
        return (scaled + fieldHash) * 31 + this.intentToOpen.hashCode();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SettingsPanelConfig)) {
            return false;
        } else {
            SettingsPanelConfig config = (SettingsPanelConfig)other;
            if (!Intrinsics.areEqual(this.title, config.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, config.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.positiveButtonString, config.positiveButtonString)) {
                return false;
            } else if (!Intrinsics.areEqual(this.negativeButtonString, config.negativeButtonString)) {
                return false;
            } else {
                // The Intent is compared last, through areEqual, which delegates to the Intent's
                // own equals when it is not null.
                return Intrinsics.areEqual(this.intentToOpen, config.intentToOpen);
            }
        }
    }
}
