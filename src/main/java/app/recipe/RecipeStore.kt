package app.recipe

import android.content.Context
import app.content.recipe.BaseContentRecipe
import app.content.recipe.CacheFileProvider
import app.injection.WidgetCollectionConfigAdapter
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import serialization.codec.Codec
import serialization.codec.decodeFromString
import java.io.File

/**
 * The widget collection recipe (folder "widgetCollection"): the content's [WidgetCollectionConfiguration],
 * whose instances the widget collection screens show, kept in the shared holder. A malformed file fails the
 * content.
 */
open class RecipeStore(holder: WidgetCollectionConfigAdapter) :
    BaseContentRecipe<WidgetCollectionConfiguration, WidgetCollectionConfigAdapter>(
        holder,
        { text -> Codec.Companion.decodeFromString<WidgetCollectionConfiguration>(text) },
        { configuration, file -> file.writeText(Codec.Codecs.toJsonString(configuration)) },
    ) {

    override val key = ContentRecipeKey("LorroRen.WidgetCollection", 1)

    override val namespace: String
        get() = "widgetCollection"
}

/** The widget collection recipe kept in the app's cache folder: it loads and saves the cache file. */
class RecipeOverrideStore(@JvmField val context: Context, holder: WidgetCollectionConfigAdapter) :
    RecipeStore(holder), CacheFileProvider {

    override suspend fun load(file: File) = super.load(resolveFile(context))

    override suspend fun save(file: File) = super.save(resolveFile(context))

    override val path: String
        get() = namespace
}
