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
 * activity, matched by its localized name and subtitle, opening the params' [Params.routeLink] with
 * "{id}" replaced by the activity's id.
 */
class ActivitiesSearchProvider(
    private val repository: ContentActivityStore,
    private val localization: Translator,
    @Suppress("UNUSED_PARAMETER") links: AppConfig,
) : ParameterizedSearchProvider<ActivitiesSearchProvider.Params> {

    @Serializable
    data class Params(val routeLink: String) : Codec<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    override fun decode(params: JsonElement): Params = json.decodeFromJsonElement(Params.serializer(), params)

    @Suppress("UNCHECKED_CAST")
    override fun buildEntries(params: Params): ArrayList<SearchEntry> {
        val activities = runBlocking { repository.observeWhere(null).first() as List<ContentActivity> }
        return activities.mapTo(ArrayList()) { activity ->
            val title = localization.localize(activity.name)
            val subtitle = activity.subtitle?.let { localization.localize(it) }
            SearchEntry(
                matches = listOfNotNull(title, subtitle),
                viewData = SearchEntry.ViewData.TitleSubtitle(
                    title = title,
                    subtitle = subtitle,
                    image = activity.photos.firstOrNull(),
                    routeLink = params.routeLink.replace("{id}", activity.id.toString()),
                ),
            )
        }
    }

    override fun search(params: JsonElement?): List<SearchEntry> =
        ParameterizedSearchProvider.ParameterizedSearchDecoder.search(this, params)

    companion object {
        @JvmField
        val key = SearchProviderKey("Event.Activities", 1)

        private val json = Json { ignoreUnknownKeys = true }
    }
}
