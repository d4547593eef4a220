/*
 * Turns each location from the maps repository into a search entry. decode reads the provider's
 * JSON params, and buildEntries localizes each location's name and optional subtitle. Those same
 * localized strings are the entry's match terms and the text it shows, and its route link is built
 * from the params. search passes itself and the raw params to the shared parameterized decoder.
 */
package com.allevan.maps.searchProvider

import app.localization.Translator
import app.maps.MapsRepository2
import app.search.ParameterizedSearchProvider
import app.utils.localize
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchProviderKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec

/**
 * Search over the maps configuration's locations (MapsSearchModule binds it under [KEY]): one entry
 * per location, matched by its localized name and subtitle, shown as title/subtitle/image and opening
 * the params' [Params.routeLink] with "{id}" replaced by the location's id.
 */
class LocationsSearchProvider(
    private val repository: MapsRepository2,
    private val localization: Translator,
) : ParameterizedSearchProvider<LocationsSearchProvider.Params> {

    @Serializable
    data class Params(val routeLink: String) : Codec<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    /**
     * Unknown keys in the params are skipped by the shared json. A missing routeLink makes
     * decoding throw, since it has no default.
     */
    override fun decode(params: JsonElement): Params = json.decodeFromJsonElement(Params.serializer(), params)

    /**
     * Every "{id}" in the link is replaced, so "locations/{id}" for location id "a7" becomes
     * "locations/a7". A location without a subtitle matches on its title alone, and one without
     * images shows no image.
     */
    override fun buildEntries(params: Params): ArrayList<SearchEntry> =
        repository.filterLocations(null, true).mapTo(ArrayList()) { (id, location) ->
            val title = localization.localize(location.name)
            val subtitle = location.subtitle?.let { localization.localize(it) }
            SearchEntry(
                matches = listOfNotNull(title, subtitle),
                viewData = SearchEntry.ViewData.TitleSubtitle(
                    title = title,
                    subtitle = subtitle,
                    image = location.images?.firstOrNull(),
                    routeLink = params.routeLink.replace("{id}", id),
                ),
            )
        }

    override fun search(params: JsonElement?): List<SearchEntry> =
        ParameterizedSearchProvider.ParameterizedSearchDecoder.search(this, params)

    companion object {
        @JvmField
        val KEY = SearchProviderKey("Maps.Locations", 1)

        // One Json instance is kept for every decode instead of a new one per call.
        private val json = Json { ignoreUnknownKeys = true }
    }
}
