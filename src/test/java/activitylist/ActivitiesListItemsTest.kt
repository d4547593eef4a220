package activitylist

import android.content.Context
import androidx.fragment.app.Fragment
import app.content.ContentActivityStore
import app.localization.Translator
import app.widgets.WidgetRegistry2
import com.allevan.event.activity.content.ContentActivity
import com.allevan.event.activity.viewmodel.ActivitiesListViewModel
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import favorites.FavoriteItem
import favorites.FavoritesCollection
import filter.FilteringBarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The activities list's rows (ActivitiesListViewModel.itemsFlow through AlphabeticalActivityItems). */
@RunWith(RobolectricTestRunner::class)
class ActivitiesListItemsTest {

    private val activities = listOf(
        ContentActivity(4, "Quiz Night", null, null, emptyList(), listOf("game"), 3),
        ContentActivity(3, "drawing Workshop", null, null, emptyList(), listOf("workshop"), 2),
        ContentActivity(1, "Opening Talk", null, null, emptyList(), listOf("talk"), 1),
        ContentActivity(2, "Costume Parade", null, null, emptyList(), listOf("show"), 2),
    )

    private val store = object : ContentActivityStore {
        override fun observeById(id: Long): Flow<*> = flowOf(activities.first { it.id == id })
        override fun observeWhere(where: String?): Flow<*> = flowOf(activities)
    }

    private class Handler(predicate: FilteringPredicate.Predicate) : FilteringHandler {
        override var mode = FilteringHandler.Mode.DEFAULT
        override val filterFlow: StateFlow<FilteringPredicate.Predicate> = MutableStateFlow(predicate)
        override val filteringInfo: FilteringInfo get() = error("not read")
        override fun createFilteringView(source: Fragment, container: String): FilteringBarData = FilteringBarData(emptyList())
    }

    private class Favorites(vararg ids: Long) : FavoritesCollection<Long> {
        val ids = MutableStateFlow(ids.toSet())
        override fun getItemIds(): Set<Long> = ids.value
        override fun getItemsFlow(): Flow<Set<Long>> = ids
        override fun add(item: FavoriteItem<Long>) { ids.value = ids.value + item.itemId }
        override fun remove(item: FavoriteItem<Long>) { ids.value = ids.value - item.itemId }
        override fun isFavorite(item: FavoriteItem<Long>) = item.itemId in ids.value
    }

    private val translator = object : Translator {
        override fun translate(str: String): String? = null
        override fun translateOrKey(str: String): String = str
    }

    private val noWidgets = object : WidgetRegistry2 {
        override fun getWidgetKeys(): ArrayList<*> = ArrayList<Any>()
        override fun createWidget(key: WidgetCollectionConfiguration.Instance.WidgetKey, context: Context) = error("no widgets")
        override fun createWidgetFromInfo(info: WidgetCollectionConfiguration.Instance.WidgetInfo) = error("no widgets")
    }

    private fun model(handler: FilteringHandler, favorites: FavoritesCollection<Long>) =
        ActivitiesListViewModel(store, handler, noWidgets, translator, favorites, Locale.ENGLISH)

    private fun names(items: List<ListItem>) = items.map { (it as? ListItem.Card)?.name ?: "widgets ${(it as ListItem.WidgetCollectionHolder).key}" }

    private val all = FilteringPredicate.Composite(null)

    @Test
    fun cardsAreSortedByOrderThenLowerCasedName() = runBlocking {
        val items = model(Handler(all), Favorites(4)).itemsFlow(null).first()
        assertEquals(listOf("Opening Talk", "Costume Parade", "drawing Workshop", "Quiz Night"), names(items))
        assertEquals(listOf(false, false, false, true), items.map { (it as ListItem.Card).isFavorite })
    }

    @Test
    fun theFilterKeepsTheActivitiesWithItsTag() = runBlocking {
        val items = model(Handler(FilteringPredicate.Composite(FilteringPredicate.Tag("workshop"))), Favorites()).itemsFlow(null).first()
        assertEquals(listOf("drawing Workshop"), names(items))
    }

    @Test
    fun favouritesModeDropsTheOtherCardsAndAnEmptyListGetsNoWidgetCell() = runBlocking {
        val handler = Handler(all).apply { mode = FilteringHandler.Mode.MY_FAVORITES }
        val favorites = Favorites(4)
        val model = model(handler, favorites).apply { widgetsBySection = linkedMapOf(2 to listOf(widget())) }
        assertEquals(listOf("Quiz Night", "widgets 2"), names(model.itemsFlow(emptyList()).first()))
        favorites.ids.value = emptySet()
        assertEquals(emptyList<String>(), names(model.itemsFlow(emptyList()).first()))
    }

    @Test
    fun widgetCellsShiftByTheCellsBeforeThemAndOnePastTheEndFollowsTheLastCard() = runBlocking {
        val model = model(Handler(all), Favorites()).apply {
            widgetsBySection = linkedMapOf(1 to listOf(widget()), 2 to listOf(widget()), 9 to listOf(widget()))
        }
        assertEquals(
            listOf("Opening Talk", "widgets 1", "Costume Parade", "widgets 2", "drawing Workshop", "Quiz Night", "widgets 9"),
            names(model.itemsFlow(emptyList()).first()),
        )
    }

    private fun widget() = WidgetCollectionView.WidgetItem(
        WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.Text", 1),
        RedirectionHash(FeatureKey("x", 1)),
        null,
    )
}
