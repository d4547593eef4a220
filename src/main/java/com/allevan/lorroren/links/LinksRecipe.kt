package com.allevan.lorroren.links

import app.content.recipe.BaseContentRecipe
import app.content.recipe.ConfigurationHolder
import com.allevan.core.content.recipe.ContentRecipeKey
import geomap.getResolver
import kotlinx.serialization.json.Json

/** The links of the applied content (null before one is applied). */
class LinksConfigurationHolder : ConfigurationHolder<LinksConfiguration>(null)

/** The content's links (folder "links", recipe "LorroRen.Links"): which route or feature a link names. */
class LinksRecipe(holder: LinksConfigurationHolder) : BaseContentRecipe<LinksConfiguration, LinksConfigurationHolder>(
    holder,
    { text -> getResolver().get<Json>().decodeFromString(LinksConfiguration.serializer(), text) },
    { configuration, file -> file.writeText(getResolver().get<Json>().encodeToString(LinksConfiguration.serializer(), configuration)) },
) {
    override val key = ContentRecipeKey("LorroRen.Links", 1)

    override val namespace = "links"
}
