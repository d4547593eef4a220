/*
 * Fetches a user's badges over HTTP, turns each decoded item into an earned or unearned badge, and
 * keeps a local image folder in step with the badge list. getBadges reads a configured path
 * setting and appends it to the user id to build the request URL. It drops items that lack either
 * image URL, then logs and rethrows any failure. downloadImagesIfNeeded can first prune stored
 * images that no badge uses, then downloads the missing ones. Both run on the injected dispatcher.
 */
package badges.data

import app.environment
import config.settingOf
import com.allevan.pelvalia.badges.data.Badge
import config.badges
import app.jalveria.HttpClient
import app.install.UrlSubstituter
import kotlinx.serialization.json.Json
import logging.i
import network.fetch
import java.io.File
import java.net.URL
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class ConcreteBadgesApiService(
    private val httpClient: HttpClient,
    private val json: Json,
    private val settings: UrlSubstituter,
    private val imageDirectory: String,
    private val dispatcher: CoroutineContext,
) : BadgeCatalog {

    override suspend fun getBadges(userId: String): Flow<List<Badge>> = withContext(dispatcher) {
        // A missing setting value is logged and thrown as NoSuchElementException before any
        // request is made.
        val badgesPath = settingOf(settings.badges).entry().value()
            ?: NoSuchElementException(
                "Couldn't find value associated with key \"${settingOf(settings.badges).entry().key}\"",
            ).let { exception ->
                environment.logger.i("couldn't retrieve badges from Pelvalia", exception)
                throw exception
            }
        // The user id and path are joined with no separator, so together they must form a full
        // URL, or the URL constructor throws MalformedURLException.
        fetch(
            client = httpClient,
            from = URL("$userId$badgesPath"),
            decodingStrategy = BadgesResponseData.serializer(),
            json = json,
        )
            .map { data ->
                data.badges.filterNot { badge ->
                    badge.earnedImageUrl.isNullOrBlank() || badge.unearnedImageUrl.isNullOrBlank()
                }.map { badge ->
                    val name = badge.name.orEmpty()
                    // The earned description is shared by both branches, since unearned badges
                    // also carry it.
                    val earnedDescription = badge.earnedDescription.orEmpty()
                    // This stays nullable in type, and the later !! uses rely on the filterNot
                    // above having dropped null or blank URLs.
                    val earnedImageUrl = badge.earnedImageUrl
                    if (badge.isEarned) {
                        // A missing earnedOn falls back to the current time. A text that
                        // Instant.parse rejects throws inside map, so the catch below logs it and
                        // rethrows it.
                        val earnedOn = badge.earnedOn?.let(Instant::parse) ?: Instant.now()
                        Badge.EarnedBadge(
                            id = badge.badgeId,
                            name = name,
                            description = earnedDescription,
                            imageUrl = earnedImageUrl!!,
                            iso8601EarnDate = earnedOn.toEpochMilli(),
                        )
                    } else {
                        Badge.UnearnedBadge(
                            id = badge.badgeId,
                            name = name,
                            description = badge.unearnedDescription.orEmpty(),
                            imageUrl = badge.unearnedImageUrl!!,
                            earnedDescription = earnedDescription,
                            earnedImageUrl = earnedImageUrl!!,
                        )
                    }
                }
            }
            .catch { exception ->
                environment.logger.i("couldn't retrieve badges from Pelvalia", exception)
                // Rethrowing after logging lets the collector still receive the original failure.
                throw exception
            }
    }

    override suspend fun downloadImagesIfNeeded(
        badges: List<Badge>,
        force: Boolean,
    ): Flow<List<Badge>> = withContext(dispatcher) {
        flow {
            if (force) {
                // Pruning only happens when force is true.
                val downloadedImages = File("$imageDirectory").list()

                /**
                 * Keep the stored images that no badge refers to anymore, so they can be deleted
                 */
                val filteredImages = downloadedImages?.let { images ->
                    val badgeImages = badges.flattenBadges()
                        .map { it.substringAfterLast("/") }
                    // Matching uses only the text after the last slash, so badges whose URLs end
                    // in the same file name share one stored file.
                    images.filter { !badgeImages.contains(it) }
                } ?: emptyList()

                filteredImages.forEach { badgeImage ->
                    try {
                        // File.delete reports most failures by returning false rather than
                        // throwing.
                        File("$imageDirectory/$badgeImage").delete()
                    } catch (exception: Throwable) {
                        environment.logger.i("Badge's image deletion went wrong", exception)
                    }
                }
            }

            /**
             * Download the badge images that are not stored yet
             */
            val downloadedImages = File("$imageDirectory").list()?.toList() ?: emptyList()
            // The folder is listed again so the images deleted above count as missing.
            val filteredImages = badges.flattenBadges().filter { badgeImage ->
                val fileName = badgeImage.substringAfterLast("/")
                !downloadedImages.contains(fileName)
            }

            filteredImages.forEach { url ->
                withContext(dispatcher) { downloadImage(url) }.collect {
                    // Each value from a download flow re-emits the unchanged input list. When
                    // nothing is missing, the flow completes without emitting.
                    emit(badges)
                }
            }
        }
    }

    /**
     * Gathers every badge's imageUrls into one list, keeping duplicates.
     */
    private fun List<Badge>.flattenBadges() = flatMap(Badge::imageUrls)

    /**
     * Creates the image directory if needed before each download and saves into it.
     */
    private suspend fun downloadImage(url: String): Flow<File> = httpClient.download(app.jalveria.HttpRequest.Builder().url(url).build(), File(imageDirectory).apply { mkdirs() }, null)
}
