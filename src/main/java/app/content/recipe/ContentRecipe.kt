package app.content.recipe

import com.allevan.core.content.recipe.ContentRecipeKey
import java.io.File

/**
 * One part of a content (core configuration, root view, theme, a feature's data...): its [key], the
 * folder it takes from a content archive, how that folder is prepared ([process]) and applied ([apply]).
 * The app binds each recipe under the qualifier "recipe".
 */
interface ContentRecipe {
    val key: ContentRecipeKey

    fun folderName(): String

    /** Prepares the recipe's folder [input] of an opened archive into [output]. */
    suspend fun process(input: File, output: File)

    /** Applies the recipe's processed folder [file]. */
    suspend fun apply(file: File)
}

/** Keeps a recipe's data in one file, under the app's cache folder ("recipeOverride" twins). */
interface CacheFileProvider {
    val path: String
        get() = name

    val name: String
        get() = path

    fun getFile(context: android.content.Context): File =
        File(File(context.cacheDir, "recipes"), path).apply { parentFile?.mkdirs() }

    fun resolveFile(context: android.content.Context): File = getFile(context)
}
