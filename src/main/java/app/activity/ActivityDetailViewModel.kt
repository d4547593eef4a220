package app.activity

import androidx.lifecycle.ViewModel
import app.content.ContentActivityStore
import app.localization.Translator
import app.schedule.data.ScheduleDataSource
import app.schedule.timed.TimedScheduleItem
import app.stage.Stage
import app.utils.ProjectSwitchingMapper
import app.widgets.WidgetCollectionLookup
import app.widgets.WidgetRegistry2
import cache.ItemRepository
import com.allevan.event.activity.content.ContentActivity
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.FavoritesCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import schedule.detail.DetailViewData

/**
 * The activity detail: the activity with its slots (its schedule items' time slots, in time order,
 * each with its stage and whether it is in My Schedule) and its widget collection, again each time
 * the event data, My Schedule or My Activities change. The heart edits [favoritesRepository] ("MyActivities").
 */
@Suppress("UNCHECKED_CAST")
class ActivityDetailViewModel(
    private val repository: ContentActivityStore,
    private val scheduleDataSource: ScheduleDataSource,
    private val stages: ItemRepository,
    private val translator: Translator,
    private val mySchedule: FavoritesCollection<Long>,
    @JvmField val favoritesRepository: FavoritesCollection<Long>,
    @JvmField val widgetCollectionConfiguration: WidgetCollectionLookup,
    @JvmField val widgetContext: WidgetRegistry2,
) : ViewModel() {

    /** The "MyActivities" collection the heart shows and edits. */
    val favorites: FavoritesCollection<Long> get() = favoritesRepository

    /** The widgets of the activity's collection, resolved on first show and kept. */
    var widgets: List<WidgetCollectionView.WidgetItem>? = null

    /** The activity [id], once the event data holds it. */
    suspend fun getActivity(id: Long): ContentActivity =
        (repository.observeById(id) as Flow<ContentActivity?>).filterNotNull().first()

    /** The activity's name in the user's language (for the screen_view), or null when it has none. */
    suspend fun activityName(id: Long): String? = getActivity(id).name.let { ProjectSwitchingMapper.localize(translator, it) }

    fun activityDetails(id: Long): Flow<DetailViewData<Long>> = combine(
        (repository.observeById(id) as Flow<ContentActivity?>).filterNotNull(),
        scheduleDataSource.observeItem(id) as Flow<List<TimedScheduleItem>>,
        stages.observeAll() as Flow<List<Stage>>,
        mySchedule.getItemsFlow(),
        favoritesRepository.getItemsFlow(),
    ) { activity, slots, allStages, inMySchedule, _ ->
        detailViewData(
            translator, activity.id, activity.name, activity.subtitle, activity.description, activity.photos,
            slots.sortedWith(LabelComparator<TimedScheduleItem>() as Comparator<TimedScheduleItem>), allStages, inMySchedule,
            "activity_${activity.id}_detail_primary",
        )
    }
}

/**
 * A detail's view data: its texts in the user's language, its first photo and its [slots] (in the
 * order given) as rows, each with its stage and My Schedule state. The activity and performer details share it.
 */
internal fun <T> detailViewData(
    translator: Translator, id: T, name: String, subtitle: String?, description: String?, photos: List<String>,
    slots: List<TimedScheduleItem>, allStages: List<Stage>, inMySchedule: Set<Long>, widgetCollectionKey: String,
): DetailViewData<T> {
    val stagesById = allStages.associateBy { it.stageId }
    return DetailViewData(
        id,
        ProjectSwitchingMapper.localize(translator, name),
        subtitle?.let { ProjectSwitchingMapper.localize(translator, it) },
        description?.let { ProjectSwitchingMapper.localize(translator, it) },
        photos.firstOrNull(),
        slots.map { timed ->
            val item = timed.scheduleItem
            val stage = item.stageId?.let { stagesById[it] }
            ScheduleItemViewData(
                item.itemId,
                ProjectSwitchingMapper.localize(translator, item.name),
                timed.timeSlot,
                stage?.stageId,
                stage?.name?.let { ProjectSwitchingMapper.localize(translator, it) },
                stage?.photos?.firstOrNull(),
                stage?.stageDetailLink,
                item.itemId in inMySchedule,
            )
        },
        widgetCollectionKey,
    )
}
