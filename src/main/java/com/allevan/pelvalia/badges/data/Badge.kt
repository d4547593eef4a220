package com.allevan.pelvalia.badges.data

import kotlinx.serialization.Serializable

/** A Pelvalia badge: earned (with its earn date) or still locked (with the look it will have once earned). */
@Serializable
sealed class Badge {
    abstract val id: String
    abstract val name: String
    abstract val description: String
    abstract val imageUrl: String

    /** Every image the badge may show; all of them are kept in the badge folder. */
    abstract val imageUrls: List<String>

    @Serializable
    data class EarnedBadge(
        override val id: String,
        override val name: String,
        override val description: String,
        override val imageUrl: String,
        val iso8601EarnDate: Long,
    ) : Badge() {
        override val imageUrls get() = listOf(imageUrl)
    }

    @Serializable
    data class UnearnedBadge(
        override val id: String,
        override val name: String,
        override val description: String,
        override val imageUrl: String,
        val earnedDescription: String,
        val earnedImageUrl: String,
    ) : Badge() {
        override val imageUrls get() = listOf(imageUrl, earnedImageUrl)
    }
}
