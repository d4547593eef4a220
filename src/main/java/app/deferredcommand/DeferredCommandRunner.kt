/*
 * Reads the saved command states and passes each one to the command registered under its key. It
 * then writes back only the states those commands return. States with no command, or whose command
 * throws, are dropped.
 */
package app.deferredcommand

import com.allevan.core.deferredcommand.ConcreteDeferredCommandService
import com.allevan.core.deferredcommand.DeferredCommandState
import logging.logException
import kotlin.coroutines.cancellation.CancellationException

internal class DeferredCommandRunner(private val owner: ConcreteDeferredCommandService) {
    suspend fun run() {
        val states = DeferredCommandStorage(owner.store.storageReader).states

        val runResults = mutableSetOf<DeferredCommandState>()

        for (state in states) {
            val command = owner.commands[state.key] ?: continue
            try {
                runResults += command.loadStates(state)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logException(owner.logger, "DeferredCommand ${state.key} threw an exception: ${e.message}.", e)
            }
        }

        // The saved states are replaced as a whole, and the set merges any duplicate states.
        DeferredCommandStorage(owner.store.storageReader).states = runResults
    }
}
