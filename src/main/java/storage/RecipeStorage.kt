package storage

import app.content.recipe.BaseContentRecipe
import app.content.recipe.ConfigurationHolder
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.location.recipe.LocationConfiguration
import geomap.getResolver
import kotlinx.serialization.json.Json
import java.io.File

/** The location recipe: the content's "location" folder (its regions) fills the location configuration holder. */
open class RecipeStorage(holder: ConfigurationHolder<LocationConfiguration>) :
    BaseContentRecipe<LocationConfiguration, ConfigurationHolder<LocationConfiguration>>(
        holder,
        { text -> getResolver().get<Json>().decodeFromString(LocationConfiguration.serializer(), text) },
        { configuration, file -> file.writeText(getResolver().get<Json>().encodeToString(LocationConfiguration.serializer(), configuration)) },
    ) {
    override val key = ContentRecipeKey("Core.Location", 1)

    override val namespace = "location"

    /** The name of the recipe's own copy (the namespace). */
    @JvmField
    protected val storageName: String = "location"

    override suspend fun save(file: File) {
        prepareDirectory(file)
    }

    /** Writes the configuration into [file] (the local copy writes its cache file instead). */
    open suspend fun prepareDirectory(file: File) {
        super.save(file)
    }
}
