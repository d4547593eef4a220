package app.content.recipe

import content.async.ContentAsyncResult
import kotlinx.coroutines.flow.FlowCollector

// Emits null on success, or an error result if the block or the emission fails
suspend fun <T> FlowCollector<ContentAsyncResult<T>?>.tryToExecuteCollector(
    block: suspend () -> Unit,
    recipe: ContentRecipe
) {
    try {
        block()
        emit(null)
    } catch (e: Throwable) {
        // If this error emission throws as well, that exception reaches the caller.
        emit(ContentAsyncResult.Error<T>(e, recipe))
    }
}
