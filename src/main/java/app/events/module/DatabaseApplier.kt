/*
 * Swaps in a new event database file. It takes the open database from the provider's first
 * emission, clears the shared state flow, closes the old database and deletes it by name, then
 * publishes the new file and logs.
 */
package app.events.module

import geomap.componentResolver
import com.allevan.event.dao.EventDatabase
import logging.log
import java.io.File
import kotlinx.coroutines.flow.first

class DatabaseApplier(
    private val processor: RoomEventDataProcessor,
    private val databaseFile: File,
) {
    suspend operator fun invoke() {
        val database = processor.databaseProvider.databaseFlow().first()
        // Detach the current file before the old database is closed and deleted
        EventDatabase.stateFlow.value = null
        database.close()
        processor.context.deleteDatabase("event-database")
        // The published file is "event-database" inside databaseFile, so databaseFile is used as a
        // directory.
        EventDatabase.stateFlow.value = File(databaseFile, "event-database")
        componentResolver().logger.log("New database successfully applied.")
    }
}
