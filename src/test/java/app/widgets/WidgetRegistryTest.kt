/*
 * Tests the widget registry against a container with the recipe module and the text and
 * title-subtitle factories, bound as the app binds them. It checks which keys the registry knows
 * and how it builds a layout and its parameters from stored widget info. It also checks how
 * undecodable or unknown widgets are dropped or refused, and how cell layouts are grouped into
 * sections. Setup applies a colour theme so the text widget's colour can be checked.
 */
package app.widgets

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di3.ModuleAssembly
import app.injection.TextWidgetFactoryCreator
import app.injection.TitleSubtitleWidgetFactoryCreator
import app.colors2.ColorResolver
import app.recipe2.RecipeModule
import com.allevan.lorroren.color.ColorsConfiguration
import app.utils.CoreUtils
import app.utils.ProjectSwitchingMapper
import app.widget.TextWidgetFactory
import app.widget.TitleSubtitleWidgetFactory
import app.widget2.WidgetException
import app.widget4.WidgetViewModel
import app.widget4.getWidgetsFor
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.TextWidgetParameters
import com.allevan.lorroren.widgets.ui.textwidget.TextWidgetLayout
import container.Container
import injection.Injection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class WidgetRegistryTest {

    /**
     * Valid text widget info reused by several tests; it decodes to TextWidgetParameters with this
     * text.
     */
    private val text = WidgetInfo(TextWidgetFactory.TEXT_KEY, buildJsonObject { put("text", JsonPrimitive("Hello widgets")) })

    @Before
    fun startTheContainer() {
        val registry = ModuleRegistry()
        registry.add(RecipeModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.PROVIDER, Unit) { RuntimeEnvironment.getApplication() }
                // The default Json instance, with no extra options.
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                // as the widget module binds them
                CoreUtils.provideWidget(registrar, TextWidgetFactory.TEXT_KEY, TextWidgetFactoryCreator())
                CoreUtils.provideWidget(registrar, TitleSubtitleWidgetFactory.TITLE_SUBTITLE_KEY, TitleSubtitleWidgetFactoryCreator())
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // the content's colour theme, as the colour recipe applies it
        Injection.scope().get<ColorResolver>().applyConfiguration(
            Json.decodeFromString(ColorsConfiguration.serializer(), """{"theme": {"defaultColors": {"statusBar":
                {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}, "text": {"light": "#202020FF"}}, "overrides": {}}}"""),
        )
    }

    @Test
    fun theRegistryFindsEveryBoundWidgetAndBuildsItsLayout() {
        // A registry created directly still sees the factories bound in setup, so its keys are
        // exactly those two.
        val registry = WidgetRegistry()
        assertEquals(setOf(TextWidgetFactory.TEXT_KEY, TitleSubtitleWidgetFactory.TITLE_SUBTITLE_KEY), registry.widgetKeys.toSet())

        // createWidget builds the view for a key, and createWidgetFromInfo decodes the parameters
        // that are then bound to it.
        val layout = registry.createWidget(TextWidgetFactory.TEXT_KEY, RuntimeEnvironment.getApplication()) as TextWidgetLayout
        layout.bindWidget(registry.createWidgetFromInfo(text) as TextWidgetParameters, "home", Fragment())
        // The bound text is in the layout's first child.
        val textView = layout.getChildAt(0) as TextView
        assertEquals("Hello widgets", textView.text.toString())
        // The theme's text colour #202020FF is RRGGBBAA, so it becomes 0xFF202020 once alpha moves
        // to the front.
        assertEquals(0xFF202020.toInt(), textView.currentTextColor)
    }

    @Test
    fun aWidgetThatDoesNotDecodeOrHasNoFactoryIsLeftOutAndTheRestShows() {
        val unknown = WidgetInfo(WidgetKey("LorroRen.Widget.Unknown", 1), JsonNull)
        // Has a title but no text, so it fails to decode as a text widget.
        val broken = WidgetInfo(TextWidgetFactory.TEXT_KEY, buildJsonObject { put("title", JsonPrimitive("no text")) })

        // Results stay aligned with the input by index: a widget that fails leaves null in its
        // place instead of being removed.
        val items = WidgetViewModel(WidgetRegistry()).getWidgetsFor(listOf(text, unknown, broken))

        assertEquals(TextWidgetParameters("Hello widgets"), items[0]!!.params)
        assertNull(items[1])
        assertNull(items[2])
    }

    @Test
    fun noParametersIsMissingParamsAndBadParametersADecodeError() {
        // A null argument means no parameters at all, while JSON null is present but unusable,
        // hence two different errors.
        assertThrows(WidgetException.MissingParamsException::class.java) { TextWidgetFactory().decode(null) }
        assertThrows(WidgetException.DecodeException::class.java) { TextWidgetFactory().decode(JsonNull) }
        // Unlike getWidgetsFor, createWidgetFromInfo throws for an unknown key instead of giving
        // null.
        assertThrows(WidgetNotFoundException::class.java) {
            WidgetRegistry().createWidgetFromInfo(WidgetInfo(WidgetKey("LorroRen.Widget.Unknown", 1), JsonNull))
        }
    }

    @Test
    fun widgetSectionsArePlacedByCellIndexTheFirstCellOfAnIndexWinning() {
        fun cell(index: Int, vararg widgets: WidgetInfo) = WidgetCollectionCellLayoutData(index, Instance(null, widgets.toList()))
        fun text(value: String) = WidgetInfo(TextWidgetFactory.TEXT_KEY, buildJsonObject { put("text", JsonPrimitive(value)) })
        val unknown = WidgetInfo(WidgetKey("LorroRen.Widget.Unknown", 1), JsonNull)

        // Cells arrive as 2, 0, 2, 1. Index 2 keeps its first cell and drops the later "again"
        // one. Index 1 holds only an unknown widget and disappears. The keys come out as 0 then 2.
        val sections = ProjectSwitchingMapper.groupWidgetsByCell(
            listOf(cell(2, text("second")), cell(0, text("first")), cell(2, text("again")), cell(1, unknown)),
            WidgetRegistry(),
        )

        assertEquals(listOf(0, 2), sections.keys.toList())
        @Suppress("UNCHECKED_CAST")
        assertEquals(TextWidgetParameters("second"), (sections[2] as List<WidgetCollectionView.WidgetItem>).single().params)
    }
}
