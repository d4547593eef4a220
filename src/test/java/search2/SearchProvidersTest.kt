/*
 * Builds a PerformersSearchProvider over a fake repository with the single performer "ada-lane"
 * and a translator that returns keys unchanged. The parameters' routeLink template gets the
 * performer's id in place of {id}. The first test registers it beside a provider that throws, in a
 * fresh container. The model's results then hold only the performer's route, so a throwing
 * provider neither stops the next one nor adds an entry. The other two tests call search directly
 * with bad parameters.
 */
package search2

import app.di3.ModuleAssembly
import app.localization.Translator
import app.search.ParameterizedSearchProviderException
import app.search.SearchProvider
import app.search2.SearchViewModel
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.event.performers.Performer
import com.allevan.event.searchProvider.PerformersSearchProvider
import com.allevan.lorroren.links.LinksConfigurationHolder

import com.allevan.lorroren.search.logic.SearchProviderInfo
import com.allevan.lorroren.search.logic.SearchProviderKey
import config.AppConfig
import container.Container
import injection.Injection
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import repository.PerformerRepository
import resolution.ComponentResolver

/** The search providers: SearchViewModel gathers every provider's entries, skipping a failing one; the parameters' two errors. */
@RunWith(RobolectricTestRunner::class)
class SearchProvidersTest {

    private val performers = PerformersSearchProvider(
        object : PerformerRepository {
            override fun getPerformers(tags: Collection<String>?) = flowOf(listOf(Performer("ada-lane", "Ada Lane")))
        },
        object : Translator {
            override fun translate(str: String): String? = null
            override fun translateOrKey(str: String): String = str
        },
        AppConfig(LinksConfigurationHolder(), LoggerProvider().logger()),
    )

    /**
     * Parameters given to both providers in the first test. Only PerformersSearchProvider reads
     * them.
     */
    private val params = buildJsonObject { put("routeLink", "performer?performerId={id}") }

    @Test
    fun aFailingProviderIsSkipped() {
        val failing = SearchProviderKey("Failing", 1)
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                // Bound under its own key, so the SearchProviderInfo with that key resolves to
                // this instance.
                registrar.bind(SearchProvider::class, ComponentKind.PROVIDER, PerformersSearchProvider.key) { performers }
                // error() throws IllegalStateException as soon as search is called.
                registrar.bind(SearchProvider::class, ComponentKind.PROVIDER, failing) { SearchProvider { error("down") } }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
        // The failing provider is listed first, so the performer's entry shows that gathering
        // continues after a failure.
        val model = SearchViewModel(listOf(SearchProviderInfo(failing, params), SearchProviderInfo(PerformersSearchProvider.key, params)))
        // Asserted right after construction: the model has already gathered its results when the
        // constructor returns.
        assertEquals(listOf("performer?performerId=ada-lane"), model.results.map { it.viewData.routeLink })
    }

    @Test(expected = ParameterizedSearchProviderException.MissingParametersException::class)
    fun noParametersAreMissingParameters() {
        // A null parameter object counts as missing.
        performers.search(null)
    }

    @Test(expected = ParameterizedSearchProviderException.ParameterDecodeException::class)
    fun parametersWithoutARouteLinkDoNotDecode() {
        // A bare JSON string is not an object carrying a routeLink, so decoding it fails.
        performers.search(JsonPrimitive("performer"))
    }

}
