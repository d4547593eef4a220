package app.performers2

import android.content.Context
import androidx.fragment.app.Fragment
import app.localization.Translator
import app.widgets.WidgetRegistry2
import com.allevan.event.performers.Performer
import com.allevan.event.performers.viewmodel.PerformersListViewModel
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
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
import repository.PerformerRepository
import java.util.Locale

/** The performers list's rows (PerformersListViewModel.listItems through its getPerformerItemsAlphabetically lambda). */
@RunWith(RobolectricTestRunner::class)
class PerformersListItemsTest {

    private val performers = listOf(
        Performer("ada-lane", "Ada Lane", order = 2, tags = listOf("workshop", "artist")),
        Performer("cleo-rey", "cleo Rey", order = 1, tags = listOf("show", "artist")),
        Performer("ben-oak", "Ben Oak", order = 1, tags = listOf("talk")),
    )

    private val repository = object : PerformerRepository {
        override fun getPerformers(tags: Collection<String>?): Flow<List<Performer>> = flowOf(performers)
    }

    private class Handler(predicate: FilteringPredicate.Predicate) : FilteringHandler {
        override var mode = FilteringHandler.Mode.DEFAULT
        override val filterFlow: StateFlow<FilteringPredicate.Predicate> = MutableStateFlow(predicate)
        override val filteringInfo: FilteringInfo get() = error("not read")
        override fun createFilteringView(source: Fragment, container: String): FilteringBarData = FilteringBarData(emptyList())
    }

    private class Favorites(vararg ids: String) : FavoritesCollection<String> {
        val ids = MutableStateFlow(ids.toSet())
        override fun getItemIds(): Set<String> = ids.value
        override fun getItemsFlow(): Flow<Set<String>> = ids
        override fun add(item: FavoriteItem<String>) { ids.value = ids.value + item.itemId }
        override fun remove(item: FavoriteItem<String>) { ids.value = ids.value - item.itemId }
        override fun isFavorite(item: FavoriteItem<String>) = item.itemId in ids.value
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

    private fun model(handler: FilteringHandler, favorites: FavoritesCollection<String>) =
        PerformersListViewModel(repository, handler, noWidgets, translator, favorites, Locale.ENGLISH)

    private fun names(items: List<Any>) =
        items.map { (it as? StoreDelegate.PerformerListItem)?.name ?: "widgets ${(it as StoreDelegate.PerformerSection).position}" }

    private val all = FilteringPredicate.Composite(null)

    @Test
    fun rowsAreSortedByOrderThenLowerCasedName() = runBlocking {
        val items = model(Handler(all), Favorites("ada-lane")).listItems(null).first()
        assertEquals(listOf("Ben Oak", "cleo Rey", "Ada Lane"), names(items))
        assertEquals(listOf(false, false, true), items.map { (it as StoreDelegate.PerformerListItem).isFavorite })
    }

    @Test
    fun theArtistFilterKeepsCleoAndAda() = runBlocking {
        val items = model(Handler(FilteringPredicate.Composite(FilteringPredicate.Tag("artist"))), Favorites()).listItems(null).first()
        assertEquals(listOf("cleo Rey", "Ada Lane"), names(items))
    }

    @Test
    fun favouritesModeKeepsOnlyTheFavourites() = runBlocking {
        val handler = Handler(all).apply { mode = FilteringHandler.Mode.MY_FAVORITES }
        val favorites = Favorites()
        val model = model(handler, favorites)
        assertEquals(emptyList<String>(), names(model.listItems(null).first()))
        favorites.ids.value = setOf("ada-lane")
        assertEquals(listOf("Ada Lane"), names(model.listItems(null).first()))
    }

    @Test
    fun widgetSectionsShiftByTheSectionsBeforeThemAndOnePastTheEndFollowsTheLastRow() = runBlocking {
        val model = model(Handler(all), Favorites()).apply {
            widgetsByPosition = linkedMapOf(1 to listOf(widget()), 7 to listOf(widget()))
        }
        assertEquals(listOf("Ben Oak", "widgets 1", "cleo Rey", "Ada Lane", "widgets 7"), names(model.listItems(emptyList()).first()))
    }

    private fun widget() = WidgetCollectionView.WidgetItem(
        WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.Text", 1),
        RedirectionHash(FeatureKey("x", 1)),
        null,
    )
}
