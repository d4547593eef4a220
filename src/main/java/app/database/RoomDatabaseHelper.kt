/*
 * Publishes the current Room-backed EventDatabase as a StateFlow and rebuilds it whenever
 * EventDatabase.stateFlow emits a new source file or null. A coroutine launched in the supplied
 * scope builds the new instance with the listed migrations, publishes it, then closes the instance
 * it replaced.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.allevan.event.dao.EventDatabase
import geomap.componentResolver as serviceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.logInfo

class RoomDatabaseHelper(
    private val context: Context,
    scope: CoroutineScope
) : FlowProvider {

    /**
     * Holds null until the first emission has been handled, so collectors of getStateFlow must
     * cope with a null value at startup.
     */
    private val databaseState: MutableStateFlow<EventDatabase?> = MutableStateFlow(null)
    override fun getStateFlow(): StateFlow<EventDatabase?> =
        databaseState.asStateFlow()

    init {
        scope.launch {
            // Rebuilds the database each time a new source file (or none) is emitted
            EventDatabase.stateFlow.collectLatest {
                serviceLocator().logger.logInfo("Creating Event database from file $it")
                // The old instance is captured first and closed only after the new one is
                // published, so the flow never holds a database that has already been closed.
                val previous = databaseState.value
                databaseState.value = Room.databaseBuilder(context, EventDatabase::class.java, "event-database").apply {
                    addMigrations(
                        EventDatabase.migration2To3,
                        EventDatabase.migration3To4,
                        EventDatabase.migration4To5,
                        EventDatabase.migration5To6,
                        EventDatabase.migration6To7
                    )
                    // On a null emission no prepackaged file is attached, and the database is
                    // built with the migrations alone.
                    it?.let { file -> createFromFile(file) }
                }.build()
                previous?.close()
            }
        }
    }

}
