/*
 * Tests the filtering handler under Robolectric. It builds a small dependency container with the
 * filtering and recipe modules, plus test bindings for the context, a translator and an analytics
 * recorder, then resolves the handler as a list screen would. The filter set is decoded once from
 * JSON into two checkbox filters, "kind" and "day". Tests read the handler's state through its
 * chips view, its filter flow and its selector flow, and they wait for selector rows with
 * idleUntil. The @Before setup must run before handler(), since both go through the global
 * Injection scope.
 */
package app.filtering2

import android.content.Context
import android.os.Looper
import analytics.event.EventName
import analytics.event.EventParameter
import analytics.provider.AnalyticsProvider
import app.analytics.Analytics
import app.colors2.ColorResolver
import app.di3.ModuleAssembly
import app.recipe2.RecipeModule
import com.allevan.lorroren.color.ColorsConfiguration
import app.filter.FilterSelectorData
import app.localization.Translator
import app.utils.CallResult
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import container.Container
import filterselector.ui.FilterOptionItem
import filterselector.ui.FilterSelector
import injection.Injection
import injection.ParametersHolder
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class FilteringHandlerTest {

    /**
     * The "kind" filter has index 0 and "day" has index 1, so the chips come out Kind then Day
     * whatever the map order. "filter.kind" is a translation key that the test translator maps to
     * "Kind", while "Day" has no translation and shows as written.
     */
    private val info = Json.decodeFromString(FilteringInfo.serializer(), """
        {"predicate": "FILTER kind",
         "filters": {
           "day": {"type": "checkbox", "label": "Day", "operator": "OR", "index": 1, "options": [
             {"label": "Fri", "predicate": "TAG fri"}]},
           "kind": {"type": "checkbox", "label": "filter.kind", "operator": "OR", "index": 0, "options": [
             {"label": "Food", "predicate": "TAG food"}, {"label": "Drinks", "predicate": "TAG drinks"},
             {"label": "Stages", "predicate": "TAG stage"}]}}}""")

    /**
     * Each event is flattened into one string: the event name followed by the list form of its
     * parameter values, such as "filter_select[Food, Kind, kind]". This lets tests compare events
     * against plain strings.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsProvider {
        override fun logEvent(name: EventName, parameters: Map<EventParameter, String>) {
            events += name.name + parameters.values
        }
    }

    @Before
    fun container() {
        val registry = ModuleRegistry()
        // The real filtering and recipe modules are assembled with an inline module that supplies
        // the context, translator and analytics they resolve.
        registry.add(FilteringModule(), RecipeModule())
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.PROVIDER, Unit) { RuntimeEnvironment.getApplication() }
                registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) {
                    object : Translator {
                        /**
                         * Only "filter.kind" has a translation, and translateOrKey falls back to
                         * the key itself.
                         */
                        override fun translate(str: String): String? = if (str == "filter.kind") "Kind" else null
                        override fun translateOrKey(str: String): String = translate(str) ?: str
                    }
                }
                // The raw provider and the Analytics wrapper both reach the same recorder, so an
                // event logged through either lands in events.
                registrar.bind(AnalyticsProvider::class, ComponentKind.SINGLETON, Unit) { analytics }
                registrar.bind(Analytics::class, ComponentKind.SINGLETON, Unit) { Analytics(listOf(analytics)) }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        // The container is installed globally before registry.load, and handler() and the colour
        // setup below resolve through Injection.scope().
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // The selector's rows take their colours from the theme.
        Injection.scope().get<ColorResolver>().applyConfiguration(Json.decodeFromString(ColorsConfiguration.serializer(),
            """{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"},
            "text": {"light": "#202020FF"}}, "overrides": {}}}"""))
    }

    /** As a list screen gets it: the module's provider with the params [DEFAULT, {DEFAULT: info}]. */
    private fun handler() = CallResult.unwrap(Injection.scope().resolve(FilteringHandler::class, Unit,
        ParametersHolder(FilteringHandler.Mode.DEFAULT, mapOf(FilteringHandler.Mode.DEFAULT to info)))) as FilteringHandler

    /**
     * Calls createFilteringView afresh on each call against a throwaway Fragment, reducing each
     * chip to its name and selected flag, so every call reflects the handler's current state.
     */
    private fun chips(handler: FilteringHandler) =
        handler.createFilteringView(androidx.fragment.app.Fragment(), "list").filters.map { it.name to it.isSelected }

    /** Runs the main looper until [check] holds (the list adapter diffs on a background thread). */
    private fun idleUntil(check: () -> Boolean) {
        // Polls for up to five seconds. Each pass drains the main looper, stops if check holds or
        // the deadline has passed, and otherwise sleeps 10 ms before trying again.
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check() || System.currentTimeMillis() > end) break
            Thread.sleep(10)
        }
        // Re-running check here makes a timeout fail the test instead of returning quietly.
        assertTrue(check())
    }

    /**
     * Keeps only the option rows, dropping the title row that heads the list.
     */
    private fun options(selector: FilterSelector) =
        selector.listAdapter.currentList.filterIsInstance<FilterOptionItem.OptionItem>()

    @Test
    fun aChipPerFilterByIndexLabelledByItsSelection() {
        val handler = handler()
        // No option is selected yet, so both chips are unselected and the predicate is null.
        assertEquals(listOf("Kind" to false, "Day" to false), chips(handler))
        assertNull(handler.filterFlow.value.predicate)
    }

    @Test
    fun theSelectorTogglesOptionsRefiltersAndClears() {
        val handler = handler()
        val selector = FilterSelector(RuntimeEnvironment.getApplication())
        // The cast to FilteringEvents exposes selectorFlow. Limiting ids to "kind" gives one title
        // row and three option rows.
        selector.selectorFlow = (handler as FilteringEvents).selectorFlow
        selector.ids = listOf("kind")
        selector.show()
        idleUntil { options(selector).size == 3 }
        assertEquals("filter.kind", (selector.listAdapter.currentList.first() as FilterOptionItem).title)
        assertEquals(listOf("Food", "Drinks", "Stages"), options(selector).map { it.title })

        options(selector)[0].onTap.invoke()
        idleUntil { options(selector).map { it.checked } == listOf(true, false, false) }
        // Tapping Food logs one filter_select event whose values are the option label, the
        // translated filter label and the filter id.
        assertEquals(listOf("filter_select[Food, Kind, kind]"), events)
        assertEquals("Food" to true, chips(handler)[0])
        // With only Food selected, the predicate accepts a tag list holding "food" and rejects
        // "drinks" and an empty list.
        val food = handler.filterFlow.value.predicate!!
        assertTrue(food.test(listOf("food")))
        assertFalse(food.test(listOf("drinks")))
        assertFalse(food.test(emptyList()))

        options(selector)[1].onTap.invoke()
        options(selector)[2].onTap.invoke()
        // Once all three options are selected, the chip label is no longer one option's name but
        // the translated filter name with a count, "Kind (3)".
        assertEquals("Kind (3)" to true, chips(handler)[0])

        // Clearing the "kind" id unchecks every option and leaves no predicate.
        selector.onClearTap(selector.ids)
        idleUntil { options(selector).none { it.checked } }
        assertNull(handler.filterFlow.value.predicate)
        selector.dismiss()
    }

    @Test
    fun aModeWithoutInfoHasNoFilterAndTheOtherKeepsItsSelection() {
        // Position 0 of the "kind" list is not an option, so [1] is Food. It is tapped on the
        // selector data directly, with no view.
        val handler = handler()
        ((handler as FilteringEvents).selectorFlow.value.filters.getValue("kind")[1] as FilterSelectorData.FilterItem.Option).onTap()
        // MY_FAVORITES has no entry in the info map given in handler(), so the filter flow's value
        // itself is null.
        handler.mode = FilteringHandler.Mode.MY_FAVORITES
        assertNull(handler.filterFlow.value)
        // The selector shows the new mode's filters, none here, not the other mode's rows.
        assertTrue(handler.selectorFlow.value.filters.isEmpty())
        assertEquals(emptyList<Any>(), chips(handler))
        // Switching back brings back DEFAULT's state, with Food still selected.
        handler.mode = FilteringHandler.Mode.DEFAULT
        assertEquals("Food" to true, chips(handler)[0])
    }
}
