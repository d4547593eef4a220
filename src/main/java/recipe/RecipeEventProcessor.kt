package recipe

import android.content.Context
import app.content.recipe.CacheFileProvider
import app.content.recipe.ContentRecipe
import app.events.module.EventDataProcessor
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.event.recipe.EventConfiguration
import serialization.codec.Codec
import java.io.File

/**
 * The event recipe (folder `event`): its configuration.json goes into the [settings], its event data
 * through the [dataProcessor] into a new event database, which applying swaps in.
 */
open class RecipeEventProcessor(
    private val dataProcessor: EventDataProcessor,
    private val settings: SettingsStore,
) : ContentRecipe, Resettable {

    override val key = ContentRecipeKey("Event", 1)

    override fun folderName() = "event"

    override suspend fun process(input: File, output: File) {
        output.mkdirs()
        // A malformed configuration fails the content here, before anything is applied.
        val configuration = decode(File(input, CONFIGURATION).readText())
        File(output, CONFIGURATION).writeText(Codec.Codecs.defaultFormat().encodeToString(EventConfiguration.serializer(), configuration))
        dataProcessor.process(input, output)
    }

    override suspend fun apply(file: File) {
        dataProcessor.apply(file)
        settings.state.value = decode(File(file, CONFIGURATION).readText())
    }

    override fun reset() {
        settings.state.value = null
    }

    private fun decode(text: String) = Codec.Codecs.defaultFormat().decodeFromString(EventConfiguration.serializer(), text)

    companion object {
        const val CONFIGURATION = "configuration.json"
    }
}

/** The event recipe whose configuration is kept in the app's cache folder ("recipeOverride"). */
class RecipeOverride(
    private val context: Context,
    dataProcessor: EventDataProcessor,
    settings: SettingsStore,
) : RecipeEventProcessor(dataProcessor, settings), CacheFileProvider {
    override val path: String
        get() = folderName()

    override suspend fun apply(file: File) {
        super.apply(file)
        File(file, CONFIGURATION).copyTo(getFile(context), overwrite = true)
    }
}
