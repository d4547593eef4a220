package app.recipe2

import android.content.Context
import app.colors2.ColorResolver
import app.content.recipe.CacheFileProvider
import app.content.recipe.ContentRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.color.ColorsConfiguration
import serialization.codec.Codec
import serialization.codec.decodeFromString
import java.io.File

/**
 * The colour recipe (folder "colors"): the content's [ColorsConfiguration], whose theme it applies to
 * the [ColorResolver] that screens take their colours from. A malformed file fails the content.
 */
open class ColorRecipe(@JvmField val colorResolver: ColorResolver) : ContentRecipe {

    @JvmField
    val recipeName = "colors"

    override val key = ContentRecipeKey("LorroRen.Colors", 1)

    override fun folderName() = recipeName

    override suspend fun process(input: File, output: File) {
        output.mkdirs()
        File(output, FILE_NAME).writeText(decode(File(input, FILE_NAME).readText()).encodeToString())
    }

    override suspend fun apply(file: File) = load(File(file, FILE_NAME))

    /** Reads the configuration in [file] and applies its theme to the resolver. */
    open suspend fun load(file: File) {
        colorResolver.applyConfiguration(decode(file.readText()))
    }

    private fun decode(text: String): ColorsConfiguration = Codec.Companion.decodeFromString(text)

    private companion object {
        const val FILE_NAME = app.content.recipe.ContentRecipeBase.FILE_NAME
    }
}

/** The colour recipe kept in the app's cache folder: it loads the cache file, not the file it is given. */
class ColorRecipeOverride(@JvmField val context: Context, colorResolver: ColorResolver) :
    ColorRecipe(colorResolver), CacheFileProvider {

    override suspend fun load(file: File) = super.load(resolveFile(context))

    override val name: String
        get() = recipeName
}
