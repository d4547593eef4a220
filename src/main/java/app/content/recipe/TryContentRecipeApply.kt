/*
 * Extension that applies a content recipe to one file.
 */
package app.content.recipe

import java.io.File

suspend fun ContentRecipe.tryContentRecipeApply(file: File) {
    apply(file)
}
