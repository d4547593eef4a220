/*
 * Drives PerformersListViewModel.listItems with three fixed performers, a FilteringHandler set up
 * by the test, in-memory favourites and an English locale. Each test reads the first emitted list.
 * names turns that list into row names, or "widgets n" for a widget section at position n. Tests
 * cover sort order, tag filtering, favourites mode and where widget sections are spliced in.
 */
package app.performers2

import com.allevan.event.performers.Performer
import com.allevan.event.performers.viewmodel.PerformersListViewModel
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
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
import repository.PerformerRepository
import java.util.Locale

/** The performers list's rows (PerformersListViewModel.listItems through its getPerformerItemsAlphabetically lambda). */
@RunWith(RobolectricTestRunner::class)
class PerformersListItemsTest {

    /**
     * Two performers have order 1 and one has order 2; "cleo Rey" starts in lower case; only Ada
     * and cleo carry the "artist" tag.
     */
    private val performers = listOf(
        Performer("ada-lane", "Ada Lane", order = 2, tags = listOf("workshop", "artist")),
        Performer("cleo-rey", "cleo Rey", order = 1, tags = listOf("show", "artist")),
        Performer("ben-oak", "Ben Oak", order = 1, tags = listOf("talk")),
    )

    private val repository = object : PerformerRepository {
        // Ignores the tags argument and always emits all three.
        override fun getPerformers(tags: Collection<String>?): Flow<List<Performer>> = flowOf(performers)
    }

    private fun model(handler: FilteringHandler, favorites: FavoritesCollection<String>) =
        PerformersListViewModel(repository, handler, noWidgets, keyTranslator, favorites, Locale.ENGLISH)

    /**
     * A cast fails if the list holds anything other than a performer row or a widget section.
     */
    private fun names(items: List<Any>) =
        items.map { (it as? StoreDelegate.PerformerListItem)?.name ?: "widgets ${(it as StoreDelegate.PerformerSection).position}" }

    /**
     * A composite with no predicate, used here as "keep every row".
     */
    private val all = FilteringPredicate.Composite(null)

    @Test
    fun rowsAreSortedByOrderThenLowerCasedName() = runBlocking {
        val items = model(FixedFilteringHandler(all), InMemoryFavorites("ada-lane")).listItems(null).first()
        // Order 1 comes first: "ben oak" sorts before "cleo rey". Ada Lane has order 2, so she
        // comes last despite her name.
        assertEquals(listOf("Ben Oak", "cleo Rey", "Ada Lane"), names(items))
        // Only ada-lane is in the favourites, so only the last row is flagged.
        assertEquals(listOf(false, false, true), items.map { (it as StoreDelegate.PerformerListItem).isFavorite })
    }

    @Test
    fun theArtistFilterKeepsCleoAndAda() = runBlocking {
        // Ben Oak has no "artist" tag and drops out; the other two keep their order.
        val items = model(FixedFilteringHandler(FilteringPredicate.Composite(FilteringPredicate.Tag("artist"))), InMemoryFavorites()).listItems(null).first()
        assertEquals(listOf("cleo Rey", "Ada Lane"), names(items))
    }

    @Test
    fun favouritesModeKeepsOnlyTheFavourites() = runBlocking {
        val handler = FixedFilteringHandler(all).apply { mode = FilteringHandler.Mode.MY_FAVORITES }
        val favorites = InMemoryFavorites<String>()
        val model = model(handler, favorites)
        // In favourites mode with no favourites, the list is empty.
        assertEquals(emptyList<String>(), names(model.listItems(null).first()))
        // Setting ids changes the result of the next listItems call on the same model.
        favorites.ids.value = setOf("ada-lane")
        assertEquals(listOf("Ada Lane"), names(model.listItems(null).first()))
    }

    @Test
    fun widgetSectionsShiftByTheSectionsBeforeThemAndOnePastTheEndFollowsTheLastRow() = runBlocking {
        val model = model(FixedFilteringHandler(all), InMemoryFavorites()).apply {
            // Three rows: the section at 1 lands after the first row. The one at 7 lies past the
            // end and follows the last row.
            widgetsByPosition = linkedMapOf(1 to listOf(widget()), 7 to listOf(widget()))
        }
        // The result has three rows and two sections, five entries in all; emptyList() is passed
        // here where the other tests pass null.
        assertEquals(listOf("Ben Oak", "widgets 1", "cleo Rey", "Ada Lane", "widgets 7"), names(model.listItems(emptyList()).first()))
    }

    /**
     * A text widget at version 1 that redirects to feature "x"; its last value is null.
     */
    private fun widget() = WidgetCollectionView.WidgetItem(
        WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.Text", 1),
        RedirectionHash(FeatureKey("x", 1)),
        null,
    )
}
