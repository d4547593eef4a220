package app.content.recipe

import content.async.ContentAsyncResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

// Emits null on success, or an error result if the block fails
suspend fun <T> FlowCollector<ContentAsyncResult<T>?>.tryToExecuteCollector(
    block: suspend () -> Unit,
    recipe: ContentRecipe
) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // If this error emission throws, that exception reaches the caller.
        emit(ContentAsyncResult.Error<T>(e, recipe))
        return
    }
    emit(null)
}
