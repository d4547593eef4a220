package app.events.module

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.FlowProvider
import com.allevan.event.activity.content.ContentActivity
import com.allevan.event.dao.ContentActivityEntity
import com.allevan.event.dao.EventDatabase
import com.allevan.event.dao.PerformerEntity
import com.allevan.event.dao.ScheduleItemEntity
import com.allevan.event.dao.TagsEntity
import com.allevan.event.performers.content.ContentPerformer
import com.allevan.event.scheduleItem.content.ContentScheduleItem
import app.stage2.StageEntity
import app.timeslot.TimeSlotDaoImpl
import app.timeslot.TimeSlotEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.File

/** Turns the event data of a content into the app's event database, and swaps that database in. */
interface EventDataProcessor {
    /** Builds a new event database from the event data files in [input], into the folder [output]. */
    suspend fun process(input: File, output: File)

    /** Makes the database built into the folder [file] the app's event database. */
    suspend fun apply(file: File)
}

/**
 * The Room EventDataProcessor (bound as ServiceAssembly): it decodes activities.json, performers.json,
 * stages.json, scheduleItems.json and timeSlots.json (each a JSON list; a missing file is an empty list)
 * with [json], writes them into a new "event-database" file in the output folder on the [scope]'s
 * thread, and applies it through DatabaseApplier.
 */
class RoomEventDataProcessor(
    private val json: Json,
    @JvmField val context: Context,
    @JvmField val databaseProvider: FlowProvider,
    private val scope: CoroutineScope,
) : EventDataProcessor {

    override suspend fun process(input: File, output: File) = withContext(scope.coroutineContext.minusKey(Job)) {
        val activities = read(input, "activities.json", ContentActivity.serializer())
        val performers = read(input, "performers.json", ContentPerformer.serializer())
        val stages = read(input, "stages.json", ContentStage.serializer())
        val scheduleItems = read(input, "scheduleItems.json", ContentScheduleItem.serializer())
        val timeSlots = read(input, "timeSlots.json", ContentTimeSlot.serializer())

        output.mkdirs()
        val file = File(output, DATABASE_NAME)
        context.deleteDatabase(file.absolutePath)
        // One file without a journal beside it, so that it can be copied as the app's database.
        val database = Room.databaseBuilder(context, EventDatabase::class.java, file.absolutePath)
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .build()
        try {
            database.runInTransaction {
                database.contentActivityDao().insertAll(activities.map {
                    ContentActivityEntity(it.id, it.name, it.subtitle, it.description, it.photos, it.tags, it.order)
                })
                database.performerDao().insertAll(performers.map {
                    PerformerEntity(it.id, it.name, it.subtitle, it.description, it.order, it.photos, it.tags)
                })
                database.stageDao().insertStages(ArrayList(stages.map {
                    StageEntity(it.id, it.order, it.name, it.subtitle, it.stageDetailLink, it.photos, it.tags)
                }))
                database.metadataDao().insertAll(scheduleItems.map {
                    ScheduleItemEntity(it.id, it.activityId, it.stageId, it.name, it.subtitle, it.description, it.photos, it.tags, it.performerIds)
                })
                TimeSlotDaoImpl(database).insertAll(timeSlots.map {
                    TimeSlotEntity(it.id, it.scheduleItemId, it.dayOfEvent, it.startDate, it.endDate)
                })
                val tags = activities.flatMap { it.tags } + performers.flatMap { it.tags } +
                    stages.flatMap { it.tags } + scheduleItems.flatMap { it.tags }
                database.tagDao().insertAll(tags.distinct().map { TagsEntity(it) })
            }
        } finally {
            database.close()
        }
    }

    override suspend fun apply(file: File) = DatabaseApplier(this, file)()

    private fun <T> read(folder: File, name: String, serializer: KSerializer<T>): List<T> =
        File(folder, name).takeIf { it.isFile }
            ?.let { json.decodeFromString(ListSerializer(serializer), it.readText()) }
            ?: emptyList()

    /** A stage as the content lists it. */
    @Serializable
    private class ContentStage(
        val id: Long,
        val name: String,
        val subtitle: String? = null,
        val photos: List<String> = emptyList(),
        val tags: List<String> = emptyList(),
        val stageDetailLink: String? = null,
        val order: Int? = null,
    )

    /** One time of a schedule item: its day and its start and end (ISO text, as stored). */
    @Serializable
    private class ContentTimeSlot(
        val id: Long,
        val scheduleItemId: Long,
        val dayOfEvent: String,
        val startDate: String? = null,
        val endDate: String? = null,
    )

    companion object {
        const val DATABASE_NAME = "event-database"
    }
}

/** The event databases the provider publishes (RoomDatabaseHelper's), without the empty start. */
@Suppress("UNCHECKED_CAST")
fun FlowProvider.databaseFlow(): Flow<EventDatabase> = (stateFlow as StateFlow<EventDatabase?>).filterNotNull()
