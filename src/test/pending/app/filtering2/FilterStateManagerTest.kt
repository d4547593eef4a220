package app.filtering2

// DRAFT (not compiled yet): belongs in src/test/java/app/filtering2 once FilterStateManager and the rest of
// group C are in the build (needs B4's CoreUtils/ProjectSwitchingMapper, E7's FilterSelectorDialog, util.HashCodes).
import androidx.fragment.app.Fragment
import app.localization.Translator
import binding.ComponentKind
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringHandler.Mode
import com.allevan.lorroren.filtering.FilteringInfo
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry

@RunWith(RobolectricTestRunner::class)
class FilterStateManagerTest {
    private val info = Json.decodeFromString(FilteringInfo.serializer(), """
        {"predicate": "FILTER stage", "filters": {"stage": {"type": "checkbox", "label": "Stage", "operator": "OR",
         "index": 0, "options": [{"label": "Main", "predicate": "TAG main"}, {"label": "Club", "predicate": "TAG club"},
         {"label": "Tent", "predicate": "TAG tent"}]}}}""")
    private lateinit var handler: FilterStateManager

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(FilteringModule())
        registry.registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) {
            object : Translator {
                override fun translate(str: String): String? = null
                override fun translateOrKey(str: String): String = str
            }
        }
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        handler = Injection.scope().get<FilteringHandler> { ParametersHolder(Mode.DEFAULT, mapOf(Mode.DEFAULT to info)) }
            as FilterStateManager
    }

    private fun bar() = handler.createFilteringView(Fragment(), "list").filters.single().let { it.name to it.isSelected }

    private fun tap(vararg labels: String) {
        val rows = handler.selectorFlow.value.filters.getValue("stage")
        for (label in labels) rows.filterIsInstance<app.filter.FilterSelectorData.FilterItem.Option>()
            .single { it.label == label }.onTap.invoke()
    }

    @Test
    fun barLabelsFollowTheSelection() {
        assertEquals("Stage" to false, bar())
        assertNull(handler.filterFlow.value.predicate)
        tap("Main")
        assertEquals("Main" to true, bar())
        assertEquals(true, handler.filterFlow.value.predicate!!.test(listOf("main")))
        assertEquals(false, handler.filterFlow.value.predicate!!.test(listOf("club")))
        tap("Club")
        assertEquals("Main, Club" to true, bar())
        tap("Tent")
        assertEquals("Stage (3)" to true, bar())
        handler.selectorFlow.value.onClearTap.invoke(listOf("stage"))
        assertEquals("Stage" to false, bar())
        assertNull(handler.filterFlow.value.predicate)
    }

    @Test
    fun modeWithoutInfoHasNoFilters() {
        tap("Main")
        handler.mode = Mode.MY_FAVORITES
        assertNull(handler.filterFlow.value)
        assertEquals(0, handler.createFilteringView(Fragment(), "list").filters.size)
        handler.mode = Mode.DEFAULT
        assertEquals("Main" to true, bar())
    }
}
