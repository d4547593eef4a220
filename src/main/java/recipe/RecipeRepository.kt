package recipe

import android.content.Context
import app.content.recipe.CacheFileProvider
import app.content.recipe.ContentRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.editorial.repository.EditorialPageRepository
import java.io.File

/**
 * The editorial recipe (folder "editorial", bound under "recipe"): the content's editorial pages are
 * copied as they are, and applying the content points [repository] at their folder.
 */
open class RecipeRepository(@JvmField val repository: EditorialPageRepository) : ContentRecipe, Resettable {

    override val key = ContentRecipeKey("LorroRen.EditorialPage", 1)

    override fun folderName() = "editorial"

    override suspend fun process(input: File, output: File) {
        input.copyRecursively(output, overwrite = true)
    }

    override suspend fun apply(file: File) {
        repository.setBasePath(file.absolutePath)
    }

    /** A content without editorial pages leaves none to resolve. */
    override fun reset() {
        repository.setBasePath(null)
    }
}

/** The editorial recipe whose applied pages are kept in the app's cache folder ("recipeOverride"). */
class RecipeOverrideRepository(
    private val context: Context,
    repository: EditorialPageRepository,
) : RecipeRepository(repository), CacheFileProvider {

    override val path: String
        get() = folderName()

    override suspend fun apply(file: File) {
        val cached = getFile(context)
        file.copyRecursively(cached, overwrite = true)
        super.apply(cached)
    }
}
