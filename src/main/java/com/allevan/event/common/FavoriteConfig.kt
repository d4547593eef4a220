/*
 * Serializable settings: whether the feature starts active, an optional toggle button with
 * selected and unselected looks, optional filtering info and an optional empty-state page.
 */
package com.allevan.event.common

import com.allevan.lorroren.filtering.FilteringInfo
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoded input may omit any of them.
 */
@Serializable
public data class FavoriteConfig(
    public val activeOnLoad: Boolean = false,
    public val filteringButton: FilteringButton? = null,
    public val filtering: FilteringInfo? = null,
    public val emptyPage: EmptyPage? = null,
) {
    @Serializable
    public data class FilteringButton(
        public val selected: Button,
        public val unselected: Button,
    ) {
        /**
         * title and accessibilityLabel have no default, so decoding fails if either is missing.
         */
        @Serializable
        public data class Button(
            public val icon: String? = null,
            public val title: String,
            public val displayNumber: Boolean = false,
            public val accessibilityLabel: String,
        )
    }

    /**
     * All three strings are required.
     */
    @Serializable
    public data class EmptyPage(
        public val image: String,
        public val title: String,
        public val subtitle: String,
    )
}
