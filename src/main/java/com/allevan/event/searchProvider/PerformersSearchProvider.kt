package com.allevan.event.searchProvider

import app.localization.Translator
import app.search.ParameterizedSearchProvider
import app.utils.localize
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchProviderKey
import config.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import repository.PerformerRepository
import serialization.codec.Codec

/**
 * Search over the event's performers (EventModule binds it under [key]): one entry per performer,
 * matched by its name and localized subtitle, opening the params' [Params.routeLink] with "{id}"
 * replaced by the performer's id.
 */
class PerformersSearchProvider(
    private val repository: PerformerRepository,
    private val localization: Translator,
    @Suppress("UNUSED_PARAMETER") links: AppConfig,
) : ParameterizedSearchProvider<PerformersSearchProvider.Params> {

    @Serializable
    data class Params(val routeLink: String) : Codec<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    override fun decode(params: JsonElement): Params = json.decodeFromJsonElement(Params.serializer(), params)

    override fun buildEntries(params: Params): ArrayList<SearchEntry> {
        val performers = runBlocking { repository.getPerformers(null).first() }
        return performers.mapTo(ArrayList()) { performer ->
            val title = localization.localize(performer.name)
            val subtitle = performer.subtitle?.let { localization.localize(it) }
            SearchEntry(
                matches = listOfNotNull(title, subtitle),
                viewData = SearchEntry.ViewData.TitleSubtitle(
                    title = title,
                    subtitle = subtitle,
                    image = performer.photos.firstOrNull(),
                    routeLink = params.routeLink.replace("{id}", performer.id),
                ),
            )
        }
    }

    override fun search(params: JsonElement?): List<SearchEntry> =
        ParameterizedSearchProvider.ParameterizedSearchDecoder.search(this, params)

    companion object {
        @JvmField
        val key = SearchProviderKey("Event.Performers", 1)

        private val json = Json { ignoreUnknownKeys = true }
    }
}
