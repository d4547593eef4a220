package com.allevan.event.searchProvider

import app.content.ContentActivityStore
import app.localization.Translator
import app.search.ParameterizedSearchProvider
import app.utils.localize
import com.allevan.event.activity.content.ContentActivity
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchProviderKey
import config.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec

/**
 * Search over the event database's activities (EventModule binds it under [key]): one entry per
 * activity, matched by its localized name and subtitle, opening the params' [RouteLinkParams.routeLink] with
 * "{id}" replaced by the activity's id.
 */
class ActivitiesSearchProvider(
    private val repository: ContentActivityStore,
    private val localization: Translator,
    @Suppress("UNUSED_PARAMETER") links: AppConfig,
) : ParameterizedSearchProvider<RouteLinkParams> {

    override fun decode(params: JsonElement): RouteLinkParams = decodeRouteLink(params)

    @Suppress("UNCHECKED_CAST")
    override fun buildEntries(params: RouteLinkParams): ArrayList<SearchEntry> {
        val activities = runBlocking { repository.observeWhere(null).first() as List<ContentActivity> }
        return activities.mapTo(ArrayList()) { localization.searchEntry(it.name, it.subtitle, it.photos, params.routeLink, it.id.toString()) }
    }

    override fun search(params: JsonElement?): List<SearchEntry> =
        ParameterizedSearchProvider.ParameterizedSearchDecoder.search(this, params)

    companion object {
        @JvmField
        val key = SearchProviderKey("Event.Activities", 1)
    }
}

/** The activity and performer searches' params: the link an entry opens, "{id}" standing for its id. */
@Serializable
data class RouteLinkParams(val routeLink: String) : Codec<RouteLinkParams> {
    override fun serializer(): KSerializer<RouteLinkParams> = Companion.serializer()
}

private val json = Json { ignoreUnknownKeys = true }

internal fun decodeRouteLink(params: JsonElement): RouteLinkParams = json.decodeFromJsonElement(RouteLinkParams.serializer(), params)

/** An entry matched by the localized [name] and [subtitle], opening [routeLink] with "{id}" replaced by [id]. */
internal fun Translator.searchEntry(name: String, subtitle: String?, photos: List<String>, routeLink: String, id: String): SearchEntry {
    val title = localize(name)
    val localizedSubtitle = subtitle?.let { localize(it) }
    return SearchEntry(
        matches = listOfNotNull(title, localizedSubtitle),
        viewData = SearchEntry.ViewData.TitleSubtitle(
            title = title,
            subtitle = localizedSubtitle,
            image = photos.firstOrNull(),
            routeLink = routeLink.replace("{id}", id),
        ),
    )
}
