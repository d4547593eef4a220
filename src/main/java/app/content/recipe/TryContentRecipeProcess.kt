/*
 * Extension that processes a recipe from an input file into an output file.
 */
package app.content.recipe

import java.io.File

suspend fun ContentRecipe.tryContentRecipeProcess(inputFile: File, outputFile: File) {
    process(inputFile, outputFile)
}
