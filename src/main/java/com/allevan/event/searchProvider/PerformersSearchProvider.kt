package com.allevan.event.searchProvider

import app.localization.Translator
import app.search.ParameterizedSearchProvider
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchProviderKey
import config.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import repository.PerformerRepository

/**
 * Search over the event's performers (EventModule binds it under [key]): one entry per performer,
 * matched by its name and localized subtitle, opening the params' [RouteLinkParams.routeLink] with "{id}"
 * replaced by the performer's id.
 */
class PerformersSearchProvider(
    private val repository: PerformerRepository,
    private val localization: Translator,
    @Suppress("UNUSED_PARAMETER") links: AppConfig,
) : ParameterizedSearchProvider<RouteLinkParams> {

    override fun decode(params: JsonElement): RouteLinkParams = decodeRouteLink(params)

    override fun buildEntries(params: RouteLinkParams): ArrayList<SearchEntry> {
        val performers = runBlocking { repository.getPerformers(null).first() }
        return performers.mapTo(ArrayList()) { localization.searchEntry(it.name, it.subtitle, it.photos, params.routeLink, it.id) }
    }

    override fun search(params: JsonElement?): List<SearchEntry> =
        ParameterizedSearchProvider.ParameterizedSearchDecoder.search(this, params)

    companion object {
        @JvmField
        val key = SearchProviderKey("Event.Performers", 1)
    }
}
