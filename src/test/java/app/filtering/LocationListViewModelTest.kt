/*
 * Tests LocationListViewModel, which lists the locations from MapsRepository and splices
 * configured widget cells into the rows. Setup loads four locations into the repository. It binds
 * the repository, a pass-through translator, a widget registry and the text widget factory beside
 * FilteringModule and LocationListModule. rows resolves a view model with DEFAULT mode and an
 * optional FilteringInfo, then reads the first list its flow emits for the cells.
 */
package app.filtering

import androidx.lifecycle.ViewModel
import app.di3.ModuleAssembly
import app.filtering2.FilteringModule
import app.localization.Translator
import app.locationlist.LocationListItems
import app.maps.MapsRepository
import app.widget.TextWidgetFactory
import app.widget.WidgetFactory
import app.widgets.WidgetRegistry
import app.widgets.WidgetRegistry2
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.maps.recipe.MapsConfiguration
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class LocationListViewModelTest {
    private val translator = object : Translator {
        override fun translate(str: String): String? = null
        override fun translateOrKey(str: String): String = str
    }
    /**
     * Main Stage has order 1, Food Court and Info Desk share order 2, and Cloakroom has order 3;
     * the tags are what the filter predicates test.
     */
    private val maps = """{"locations": {
      "info": {"name": "Info Desk", "tags": ["service"], "order": 2},
      "stage": {"name": "Main Stage", "tags": ["stage"], "order": 1},
      "food": {"name": "Food Court", "subtitle": "Level 1", "tags": ["food"], "order": 2},
      "cloak": {"name": "Cloakroom", "order": 3}}}"""
    /**
     * One text widget cell at index 2, which the expected lists place after the second location.
     */
    private val cells = Json.decodeFromString(ListSerializer(WidgetCollectionCellLayoutData.serializer()), """[
      {"index": 2, "collection": {"widgets": [{"key": {"name": "LorroRen.Widget.Text", "version": 1}, "params": {"text": "Find your way"}}]}}]""")

    @Before
    fun container() {
        val repository = MapsRepository(translator)
        repository.setConfiguration(Json.decodeFromString(MapsConfiguration.serializer(), maps))
        val registry = ModuleRegistry()
        registry.add(FilteringModule(), LocationListModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) { translator }
                registrar.bind(MapsRepository::class, ComponentKind.SINGLETON, Unit) { repository }
                registrar.bind(WidgetRegistry2::class, ComponentKind.SINGLETON, Unit) { WidgetRegistry() }
                registrar.bind(WidgetFactory::class, ComponentKind.PROVIDER, TextWidgetFactory.TEXT_KEY) { TextWidgetFactory() }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    private fun rows(filtering: FilteringInfo?): List<LocationListItems> {
        // Without a filter the view model gets an empty map, not a map with a null entry.
        val infos = filtering?.let { mapOf(FilteringHandler.Mode.DEFAULT to it) } ?: emptyMap()
        // The ParametersHolder lambda supplies the mode and the filter map when the view model is
        // built.
        val viewModel = Injection.scope().get<ViewModel>(LocationListViewModel::class.java) {
            ParametersHolder(FilteringHandler.Mode.DEFAULT, infos)
        } as LocationListViewModel
        return runBlocking { viewModel.locationItemsFlow(cells).first() }
    }

    /**
     * Location rows give their name and cell rows give cell followed by the cell value, so one
     * list compares both kinds.
     */
    private fun names(rows: List<LocationListItems>) = rows.map { (it as? LocationListItems.LocationItem)?.name ?: "cell ${(it as LocationListItems.CellSection).cell}" }

    @Test
    fun theListShowsTheLocationsByOrderThenNameWithTheCellAfterTheSecond() {
        // Order 1 comes first, and the two at order 2 sort by name, Food Court before Info Desk.
        // Cell 2 sits after the second row, before Info Desk.
        assertEquals(listOf("Main Stage", "Food Court", "cell 2", "Info Desk", "Cloakroom"), names(rows(null)))
    }

    @Test
    fun theContentFilterKeepsOnlyTheLocationsItsTagsMatch() {
        val food = Json.decodeFromString(FilteringInfo.serializer(), """{"predicate": "TAG food OR TAG stage"}""")
        // Only Main Stage and Food Court carry a matching tag, and the cell still follows the
        // second remaining row.
        assertEquals(listOf("Main Stage", "Food Court", "cell 2"), names(rows(food)))
    }

    @Test
    fun aCellPastTheEndFollowsTheLastLocation() {
        val one = Json.decodeFromString(FilteringInfo.serializer(), """{"predicate": "TAG food"}""")
        // With one row left, index 2 is past the end, so the cell is appended after Food Court.
        assertEquals(listOf("Food Court", "cell 2"), names(rows(one)))
    }
}
