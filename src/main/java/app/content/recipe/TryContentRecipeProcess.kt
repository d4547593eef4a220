package app.content.recipe

import java.io.File

suspend fun TryContentRecipe.tryContentRecipeProcess(inputFile: File, outputFile: File) {
    // Calls process directly; any failure propagates to the caller.
    process(inputFile, outputFile)
}
