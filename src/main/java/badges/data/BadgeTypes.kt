package badges.data

import android.graphics.drawable.Drawable
import com.allevan.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable

/** The Pelvalia badges API: an attendee's badges, and their images kept in the badge folder. */
interface BadgeCatalog {
    suspend fun getBadges(userId: String): Flow<List<Badge>>

    /** Downloads the images of [badges] not in the folder yet; [force] first deletes images no badge uses anymore. */
    suspend fun downloadImagesIfNeeded(badges: List<Badge>, force: Boolean): Flow<List<Badge>>
}

/** The badges kept on the device from the last fetch, and their images. */
interface BadgeProgress {
    fun load(): List<Badge>

    fun store(badges: List<Badge>)

    /** The badge's image from the badge folder, or null while it is not downloaded. */
    fun imageFor(badge: Badge): Drawable?
}

/** An attendee's badges: the kept ones first, then the fetched ones, each again once their images are in. */
interface BadgesRepository {
    suspend fun getBadges(userId: String): Flow<List<Badge>>

    fun imageFor(badge: Badge): Drawable?
}

/** The badges API's answer. */
@Serializable
data class BadgesResponseData(val badges: List<BadgeData> = emptyList()) {
    @Serializable
    data class BadgeData(
        val badgeId: String,
        val name: String? = null,
        val earnedDescription: String? = null,
        val unearnedDescription: String? = null,
        val earnedImageUrl: String? = null,
        val unearnedImageUrl: String? = null,
        val isEarned: Boolean = false,
        val earnedOn: String? = null,
    )
}
