/*
 * Handles the root view content recipe. process validates the downloaded configuration by decoding
 * and re-encoding it into the output folder. apply or load then decodes that file, stores it in
 * the holder and emits it on the holder's event flow. reset clears the stored configuration.
 */
package app.recipe

import app.content.recipe.ContentRecipe
import app.rootview.RootViewConfigurationHolder
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.rootview.RootViewConfiguration
import geomap.getResolver
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The root view recipe (folder `rootView`): the feature the root view shows, put into the
 * [RootViewConfigurationHolder] and announced on its event flow.
 */
open class Recipe(@JvmField val holder: RootViewConfigurationHolder) : ContentRecipe, recipe.Resettable {

    @JvmField
    val recipeName = "rootView"

    override val key = ContentRecipeKey("LorroRen.RootView", 1)

    override fun folderName() = recipeName

    /**
     * A malformed file throws here, before the content is applied. The output file is written
     * under the same name that apply reads.
     */
    override suspend fun process(input: File, output: File) {
        output.mkdirs()
        val json = getResolver().get<Json>()
        val configuration = json.decodeFromString(RootViewConfiguration.serializer(), File(input, FILE_NAME).readText())
        File(output, FILE_NAME).writeText(json.encodeToString(RootViewConfiguration.serializer(), configuration))
    }

    override suspend fun apply(file: File) = load(File(file, FILE_NAME))

    /** Reads the root view configuration in [file] into the holder. */
    open suspend fun load(file: File) {
        val configuration = getResolver().get<Json>().decodeFromString(RootViewConfiguration.serializer(), file.readText())
        // The holder is set before the emit, so collectors that read holder.configuration see the
        // new value.
        holder.configuration = configuration
        // This cast requires eventFlow to be a MutableSharedFlow at runtime, or it throws.
        @Suppress("UNCHECKED_CAST")
        (holder.eventFlow as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).emit(configuration)
    }

    override fun reset() {
        // Reset emits nothing, so flow collectors keep the last configuration they received.
        holder.configuration = null
    }

    private companion object {
        const val FILE_NAME = app.content.recipe.ContentRecipeBase.FILE_NAME
    }
}
