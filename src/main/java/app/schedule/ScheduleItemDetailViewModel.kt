/*
 * Supplies a schedule item's detail screen with a live flow of DetailViewData, the item's
 * translated name, and the widgets of a configured widget collection. The detail flow combines the
 * observed item with the favorite ids. On each change it reads one snapshot of the item's time
 * slots and of its stage page, then maps the item and localizes its texts.
 */
package app.schedule

import androidx.lifecycle.ViewModel
import com.allevan.event.scheduleItem.ScheduleItem
import app.utils.CoreUtils
import schedule.detail.DetailViewData
import favorites.FavoritesCollection
import app.event.schedule.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import localization.Localizers
import app.utils.ProjectSwitchingMapper
import mapping.ScheduleItemMapper
import markup.parseMarkup
import app.schedule.data.ScheduleDataSource
import cache.ItemRepository
import ui.u
import app.widgets.WidgetCollectionLookup
import app.widgets.WidgetRegistry2
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import widgetlist.WidgetMapper

class ScheduleItemDetailViewModel(private val itemRepository: FlowProvider, private val mainRepository: ScheduleDataSource, private val timeRepository: ItemRepository, private val timeFlow: FavoritesCollection<Long>, private val settings: WidgetCollectionLookup, private val reminderSettings: WidgetRegistry2) : ViewModel() {

    private var items: ArrayList<*>? = null

    suspend fun getScheduleDetailItem(id: Long): Flow<DetailViewData<Long>> {
        // Null emissions are dropped, so nothing is built until the item is present.
        val founds = (itemRepository.observeItem(id) as Flow<ScheduleItem?>).filterNotNull()
        val favoriteIds = timeFlow.getItemsFlow()
        // Rebuilds the detail data whenever the item or the favorite ids change
        val transform = founds.combine(favoriteIds) { item: ScheduleItem, subject: Set<Long> ->
            val slot = mainRepository.observeByIds(listOf(item.itemId)).first()
            // An item without a stage id gets a null page. Otherwise only the current first page
            // value is read, so later page changes do not trigger a rebuild.
            val flow = item.stageId?.let {
                val longVal = it.toLong()
                timeRepository.observePage(longVal).first()
            }
            // The favorite flag is true when the current id set contains this item's id.
            val tag = ScheduleItemMapper.toViewData(item, slot, flow, subject.contains(item.itemId))
            val research = Localizers.resolveService(CoreUtils.container())
            val descriptor = ProjectSwitchingMapper.localize(research, item.name)
            val m2 = item.subtitle?.let {
                ProjectSwitchingMapper.localize(research, it)
            }
            val content = item.description?.let {
                ProjectSwitchingMapper.localize(research, it).parseMarkup()
            }
            val array = listOf(tag)
            // The single mapped entry goes into a one-element list, and the item id serves as the
            // detail id.
            DetailViewData(item.itemId, descriptor, m2, content, u.n0(item.photos), array, null)
        }
        return transform
    }

    suspend fun getScheduleItemDefaultName(id: Long): String? {
        // Only the first emission is read, so a missing item or a missing name returns null
        // instead of waiting.
        val filtered = (itemRepository.observeItem(id) as Flow<ScheduleItem?>).first() ?: return null
        val name = filtered.name ?: return null
        return Localizers.resolveService(CoreUtils.container()).translate(name)
    }


    /** The item's name in the user's language, for the screen view; null until the item exists. */
    suspend fun scheduleItemName(id: Long): String? = getScheduleItemDefaultName(id)

    /** The detail data of the item, again on each change of the item or of My Schedule. */
    suspend fun scheduleItemDetails(scheduleItemId: Long): Flow<DetailViewData<Long>> = getScheduleDetailItem(scheduleItemId)

    /** The widgets of the widget collection [widgetId] ("scheduleItem_<id>_detail_primary"); none when it is not configured. */
    fun widgets(widgetId: String): List<WidgetCollectionView.WidgetItem?> =
        settings.findInstance(widgetId)?.widgets?.let { WidgetMapper.resolveWidgets(it, reminderSettings) }.orEmpty()
}
