package assetrecipe

import app.assets.AssetsRepository
import app.content.recipe.BaseContentRecipe
import app.content.recipe.CacheFileProvider
import app.content.recipe.ConfigurationHolder
import android.content.Context
import com.allevan.core.asset.recipe.AssetsConfiguration
import com.allevan.core.content.recipe.ContentRecipeKey
import serialization.codec.Codec
import java.io.File

/** The assets configuration applied last. */
class AssetsConfigurationHolder : ConfigurationHolder<AssetsConfiguration>(null)

/**
 * The assets recipe (folder `assets`): the assets a content lists. Applying it hands the list to the
 * [manager], which deletes stored assets no longer listed and fetches the missing ones.
 */
open class AssetsRecipe(
    private val manager: AssetsRepository,
    holder: AssetsConfigurationHolder,
) : BaseContentRecipe<AssetsConfiguration, AssetsConfigurationHolder>(
    holder,
    { Codec.Codecs.defaultFormat().decodeFromString(AssetsConfiguration.serializer(), it) },
    { configuration, file -> file.writeText(configuration.encodeToString()) },
) {
    override val key = ContentRecipeKey("Core.Assets", 1)

    override val namespace: String
        get() = "assets"

    override suspend fun load(file: File) {
        super.load(file)
        holder.state.value?.let {
            manager.configure(it)
            manager.observe(it)
        }
    }
}

/** The assets recipe whose configuration is saved in the app's cache folder ("recipeOverride"). */
class AssetsRecipeOverride(
    private val context: Context,
    manager: AssetsRepository,
    holder: AssetsConfigurationHolder,
) : AssetsRecipe(manager, holder), CacheFileProvider {
    override val path: String
        get() = namespace

    override suspend fun save(file: File) = super.save(getFile(context))
}
