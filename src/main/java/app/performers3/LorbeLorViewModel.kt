package app.performers3

import androidx.lifecycle.ViewModel
import app.activity.detailViewData
import app.localization.Translator
import app.schedule.data.ScheduleDataSource
import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import app.utils.ProjectSwitchingMapper
import app.widgets.WidgetCollectionLookup
import app.widgets.WidgetRegistry2
import cache.ItemRepository
import com.allevan.event.performers.Performer
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.FavoriteItem
import favorites.FavoritesCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import repository.PerformerRepository
import schedule.detail.DetailViewData
import widgetlist.WidgetMapper

/**
 * A performer's detail: the performer with the slots they appear in (in time order, each with its
 * stage and whether it is in My Schedule) and its widget collection, again each time the event data,
 * My Schedule or My Performers change. The heart edits [favourites] ("MyPerformers").
 */
@Suppress("UNCHECKED_CAST")
class LorbeLorViewModel(
    private val repository: PerformerRepository,
    private val scheduleDataSource: ScheduleDataSource,
    private val stages: ItemRepository,
    private val translator: Translator,
    private val mySchedule: FavoritesCollection<Long>,
    private val myActivities: FavoritesCollection<Long>,
    myPerformers: FavoritesCollection<String>,
    private val widgetCollectionLookup: WidgetCollectionLookup,
    private val widgetRegistry: WidgetRegistry2,
) : ViewModel() {

    /** The "MyPerformers" collection; put adds a performer, remove takes one out. */
    @JvmField val favourites = Favourites(myPerformers)

    /** The "MyPerformers" collection the heart shows. */
    val favorites: FavoritesCollection<String> get() = favourites

    /** The performer [id], once the event data holds it. */
    private fun getPerformer(id: String): Flow<Performer> =
        repository.getPerformers(null).mapNotNull { all -> all.firstOrNull { it.id == id } }

    /** The performer's name in the user's language (for the screen_view). */
    suspend fun fetchName(id: String): String? = ProjectSwitchingMapper.localize(translator, getPerformer(id).first().name)

    fun observeSchedule(id: String): Flow<DetailViewData<String>> = combine(
        getPerformer(id),
        scheduleDataSource.observeByName(id) as Flow<List<TimedScheduleItem>>,
        stages.observeAll() as Flow<List<Stage>>,
        mySchedule.getItemsFlow(),
        favourites.getItemsFlow(),
    ) { performer, slots, allStages, inMySchedule, _ ->
        detailViewData(
            translator, performer.id, performer.name, performer.subtitle, performer.description, performer.photos,
            slots.sortedWith(ScheduleItemViewDataComparator<TimedScheduleItem>() as Comparator<TimedScheduleItem>), allStages, inMySchedule,
            "performer_${performer.id}_detail_primary",
        )
    }

    /** The widgets of the collection [widgetCollectionKey] (none when the recipe has no such collection). */
    fun getWidgetInstances(widgetCollectionKey: String): List<WidgetCollectionView.WidgetItem> =
        widgetCollectionLookup.findInstance(widgetCollectionKey)?.widgets?.let { WidgetMapper.resolveWidgets(it, widgetRegistry) } ?: emptyList()

    fun addFavorite(performer: DetailViewData<String>) = favourites.put(performer)

    fun removeFavorite(performer: DetailViewData<String>) = favourites.remove(performer)

    /** "MyPerformers" with put for add, as the detail's hearts name it. */
    class Favourites(private val collection: FavoritesCollection<String>) : FavoritesCollection<String> by collection {
        fun put(item: FavoriteItem<String>) = collection.add(item)
    }
}
