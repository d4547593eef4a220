/*
 * Tests the event content pipeline against a real database under Robolectric. importSampleContent
 * runs RecipeEventProcessor over the shipped sample content, applies the result and waits until
 * RoomDatabaseHelper publishes a new database. Repository, search and settings checks then read
 * that database. A separate test hand-builds a version 2 schema and checks that RoomDatabaseHelper
 * opens it and reads the old stage row. setUp installs a container whose Json ignores unknown keys
 * and clears EventDatabase.stateFlow.
 */
package app.events.module

import android.database.sqlite.SQLiteDatabase
import app.content.ContentActivityRepository
import app.database.RoomDatabaseHelper
import app.localization.Translator
import app.stage.Stage
import com.allevan.event.searchProvider.ActivitiesSearchProvider
import com.allevan.lorroren.links.LinksConfigurationHolder
import com.allevan.lorroren.search.logic.SearchEntry
import config.AppConfig
import data.DataRepositoryImpl
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import binding.ComponentKind
import cache.PagedItemRepository
import com.allevan.event.activity.content.ContentActivity
import com.allevan.event.dao.EventDatabase
import container.Container
import injection.Injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recipe.RecipeEventProcessor
import recipe.SettingsStore
import registry.ModuleRegistry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EventDatabaseTest {
    @get:Rule val dir = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One IO scope is shared by every helper and processor the tests create.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @Before
    fun setUp() {
        val registry = ModuleRegistry()
        registry.registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json { ignoreUnknownKeys = true } }
        Injection.container = Container(LoggerProvider(), registry, context)
        // stateFlow is reached through the type rather than an instance, so it keeps a value
        // across tests unless cleared here.
        EventDatabase.stateFlow.value = null
    }

    /**
     * observeWhere takes a where text such as activityOrder = 3, or null for all rows; its first
     * emission is cast and mapped to names.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun names(repository: ContentActivityRepository, where: String?) =
        (repository.observeWhere(where).first() as List<ContentActivity>).map { it.name }

    /** Runs the event recipe on the shipped sample content and waits for the new database. */
    private suspend fun importSampleContent(settings: SettingsStore = SettingsStore()): RoomDatabaseHelper {
        val helper = RoomDatabaseHelper(context, scope)
        val recipe = RecipeEventProcessor(RoomEventDataProcessor(Json, context, helper, scope), settings)
        // process writes its output into a fresh temporary folder, which apply reads afterwards.
        val processed = dir.newFolder()
        recipe.process(File("src/main/content/base/event"), processed)
        // The database present before apply is kept as a baseline. Waiting on first { it !== empty
        // } then catches the swapped-in instance by identity, not by equality. Each wait fails
        // after 20 seconds.
        val empty = withTimeout(20_000) { helper.databaseFlow().first() }
        recipe.apply(processed)
        withTimeout(20_000) { helper.databaseFlow().first { it !== empty } }
        return helper
    }

    @Test
    fun theEventRecipeSwapsTheContentsDatabaseInAndTheRepositoriesReadIt() = runBlocking {
        val settings = SettingsStore()
        val helper = importSampleContent(settings)

        val activities = ContentActivityRepository(helper, Dispatchers.IO)
        // The where clause narrows the four activities to the one whose activityOrder is 3.
        assertEquals(listOf("Opening Talk", "Costume Parade", "Drawing Workshop", "Quiz Night"), names(activities, null))
        assertEquals(listOf("Quiz Night"), names(activities, "activityOrder = 3"))
        // Page 1 of the paged repository is a Stage whose detail link is compared literally,
        // quotes included.
        val stage = PagedItemRepository(helper, Dispatchers.IO).observePage(1).first() as Stage
        assertEquals("kiba://location?locationId=\"main-stage\"", stage.stageDetailLink)
        assertEquals(listOf("Ben Oak", "Cleo Rey", "Ada Lane"), DataRepositoryImpl(helper, Dispatchers.IO).observeAll().first().map { it.name })
        // The recipe also fills the SettingsStore passed in, here with reminder intervals of 5, 15
        // and 60 minutes.
        assertEquals(listOf(5, 15, 60), settings.state.value!!.reminders!!.intervals.map { it.minutes })
    }

    @Test
    fun theActivitiesSearchProviderListsEveryActivityWithItsLink() = runBlocking {
        val helper = importSampleContent()
        // Returns each key unchanged, so titles are the raw activity names.
        val translator = object : Translator {
            override fun translate(str: String): String? = null
            override fun translateOrKey(str: String): String = str
        }
        val provider = ActivitiesSearchProvider(ContentActivityRepository(helper, Dispatchers.IO), translator, AppConfig(LinksConfigurationHolder(), LoggerProvider().logger()))

        // The routeLink template has {id} replaced per entry, so the last activity, id 4, links to
        // activity?id=4.
        val entries = provider.search(buildJsonObject { put("routeLink", "activity?id={id}") })

        assertEquals(listOf("Opening Talk", "Costume Parade", "Drawing Workshop", "Quiz Night"), entries.map { (it.viewData as SearchEntry.ViewData.TitleSubtitle).title })
        assertEquals("activity?id=4", entries.last().viewData.routeLink)
    }

    @Test
    fun aVersion2DatabaseIsMigratedTo7() = runBlocking {
        // Creates the database folder if needed and deletes any file from an earlier run, so
        // event-database holds only the schema written below.
        context.getDatabasePath("event-database").apply { parentFile!!.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("event-database"), null).use { db ->
            db.execSQL("CREATE TABLE `ContentActivityEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `ScheduleItemEntity` (`id` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `stageId` INTEGER, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `StageEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `photos` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `MetadataEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))")
            db.execSQL("CREATE TABLE `TagsEntity` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))")
            db.execSQL("CREATE TABLE `ScheduleConfigurationEntity` (`id` INTEGER NOT NULL, `configuration` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `TimeSlotEntity` (`id` INTEGER NOT NULL, `scheduleItemId` INTEGER NOT NULL, `dayOfEvent` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO StageEntity (id, name, photos) VALUES (5, 'Old Hall', '[]')")
            // Marks the file as schema version 2, which RoomDatabaseHelper has to migrate when it
            // opens the file.
            db.version = 2
        }
        val helper = RoomDatabaseHelper(context, scope)

        val stage = withTimeout(20_000) { PagedItemRepository(helper, Dispatchers.IO).observePage(5).first() } as Stage

        // The old row comes back with id 5 and name Old Hall, and every other field reads as null
        // or an empty list.
        assertEquals(Stage(5, null, "Old Hall", null, null, emptyList<String>(), emptyList<String>()), stage)
    }
}
