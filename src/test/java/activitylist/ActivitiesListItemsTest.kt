/*
 * Builds the activities list's view model over a fixed store of four activities and reads the
 * first list it emits. The tests check sort order, tag filtering, the favourites mode, and where
 * widget cells are spliced between cards. Each test picks its own filter handler and favourites
 * set. names turns rows into strings so that one assertion covers cards and widget cells alike.
 */
package activitylist

import app.content.ContentActivityStore
import com.allevan.event.activity.content.ContentActivity
import com.allevan.event.activity.viewmodel.ActivitiesListViewModel
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import favorites.FavoritesCollection
import favorites.InMemoryFavorites
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.FixedFilteringHandler
import testing.keyTranslator
import testing.noWidgets
import java.util.Locale

/** The activities list's rows (ActivitiesListViewModel.itemsFlow through AlphabeticalActivityItems). */
@RunWith(RobolectricTestRunner::class)
class ActivitiesListItemsTest {

    /**
     * Listed out of sorted order, with ids 1 to 4 and one tag each, so the sort and the tag filter
     * both have work to do.
     */
    private val activities = listOf(
        ContentActivity(4, "Quiz Night", null, null, emptyList(), listOf("game"), 3),
        ContentActivity(3, "drawing Workshop", null, null, emptyList(), listOf("workshop"), 2),
        ContentActivity(1, "Opening Talk", null, null, emptyList(), listOf("talk"), 1),
        ContentActivity(2, "Costume Parade", null, null, emptyList(), listOf("show"), 2),
    )

    private val store = object : ContentActivityStore {
        // first throws on an unknown id. observeWhere ignores its argument and returns every
        // activity, so all filtering and sorting happen in the view model.
        override fun observeById(id: Long): Flow<*> = flowOf(activities.first { it.id == id })
        override fun observeWhere(where: String?): Flow<*> = flowOf(activities)
    }

    private fun model(handler: FilteringHandler, favorites: FavoritesCollection<Long>) =
        ActivitiesListViewModel(store, handler, noWidgets, keyTranslator, favorites, Locale.ENGLISH)

    /**
     * Any row that is not a card must be a widget holder, else the cast fails the test.
     */
    private fun names(items: List<ListItem>) = items.map { (it as? ListItem.Card)?.name ?: "widgets ${(it as ListItem.WidgetCollectionHolder).key}" }

    /**
     * A composite with no inner predicate, which the first test shows keeps all four cards.
     */
    private val all = FilteringPredicate.Composite(null)

    @Test
    fun cardsAreSortedByOrderThenLowerCasedName() = runBlocking {
        val items = model(FixedFilteringHandler(all), InMemoryFavorites(4)).itemsFlow(null).first()
        assertEquals(listOf("Opening Talk", "Costume Parade", "drawing Workshop", "Quiz Night"), names(items))
        // Only id 4, Quiz Night, is in the favourites, so only the last card is marked.
        assertEquals(listOf(false, false, false, true), items.map { (it as ListItem.Card).isFavorite })
    }

    @Test
    fun theFilterKeepsTheActivitiesWithItsTag() = runBlocking {
        val items = model(FixedFilteringHandler(FilteringPredicate.Composite(FilteringPredicate.Tag("workshop"))), InMemoryFavorites()).itemsFlow(null).first()
        assertEquals(listOf("drawing Workshop"), names(items))
    }

    @Test
    fun favouritesModeDropsTheOtherCardsAndAnEmptyListGetsNoWidgetCell() = runBlocking {
        val handler = FixedFilteringHandler(all).apply { mode = FilteringHandler.Mode.MY_FAVORITES }
        val favorites = InMemoryFavorites(4L)
        // Section 2 lies past the end of the one-card favourites list, so its cell follows Quiz
        // Night. Once the favourites are emptied, no card is left and no cell is added either.
        val model = model(handler, favorites).apply { widgetsBySection = linkedMapOf(2 to listOf(widget())) }
        assertEquals(listOf("Quiz Night", "widgets 2"), names(model.itemsFlow(emptyList()).first()))
        favorites.ids.value = emptySet()
        assertEquals(emptyList<String>(), names(model.itemsFlow(emptyList()).first()))
    }

    @Test
    fun widgetCellsShiftByTheCellsBeforeThemAndOnePastTheEndFollowsTheLastCard() = runBlocking {
        val model = model(FixedFilteringHandler(all), InMemoryFavorites()).apply {
            // Each cell's index is its key plus the cells already inserted. Key 1 lands at 1, key
            // 2 at 2 + 1 = 3, and key 9, past the four cards, goes last.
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
