package app.localization

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.di3.ModuleAssembly
import app.modules.ServiceModule
import app.translation.BaseJsonFileRepository
import app.translation.LocalTranslationRepository
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {
    @get:Rule val dir = TemporaryFolder()

    /** ServiceModule over the Context (with the device's [locales]) and Json the core module binds. */
    private fun container(vararg locales: Locale): ComponentResolver {
        val app = RuntimeEnvironment.getApplication()
        val context = app.createConfigurationContext(Configuration().apply { setLocales(LocaleList(*locales)) })
        val registry = ModuleRegistry()
        registry.add(ServiceModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { context }
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
            }

            override fun resolve(resolver: ComponentResolver) = Unit
        })
        Injection.container = Container(LoggerProvider(), registry, app)
        registry.load(emptyList())
        return Injection.scope()
    }

    /** The content's localization folder, processed and applied by the "recipe" binding. */
    private fun ComponentResolver.applyContent(fr: String = """{"Home": "Accueil", "greeting": "Bonjour"}""") {
        val source = dir.newFolder()
        File(source, "configuration.json").writeText("""{"defaultLocale": "en", "locales": ["en", "fr"]}""")
        File(source, "en.json").writeText("""{"Home": "Home", "Info": "Info", "greeting": "Hello"}""")
        File(source, "fr.json").writeText(fr)
        val processed = dir.newFolder()
        runBlocking {
            get<BaseJsonFileRepository>("recipe").run { process(source, processed); apply(processed) }
        }
    }

    @Test
    fun aScreenKeyBecomesTheTextOfTheDeviceLanguage() {
        val resolver = container(Locale.US)
        resolver.applyContent()
        val translator = resolver.get<Translator>()
        assertEquals("Home", translator.translate("Home"))
        assertEquals("Info", translator.translate("Info"))
        assertNull(translator.translate("label.nowhere"))
        assertEquals("label.nowhere", translator.translateOrKey("label.nowhere"))
    }

    @Test
    fun triesEachDeviceLocaleAndItsFallbackThenTheDefault() {
        val resolver = container(Locale.CANADA_FRENCH, Locale.US)
        resolver.applyContent()
        val translator = resolver.get<Translator>()
        assertEquals("Bonjour", translator.translate("greeting"))
        assertEquals("Info", translator.translate("Info"))
        assertEquals("Hello", container(Locale.GERMANY).also { it.applyContent() }.get<Translator>().translate("greeting"))
    }

    @Test
    fun translateOrKeyReadsTheDefaultLocaleOnly() {
        val resolver = container(Locale.FRANCE)
        resolver.applyContent()
        val translator = resolver.get<Translator>()
        assertEquals("Bonjour", translator.translate("greeting"))
        assertEquals("Hello", translator.translateOrKey("greeting"))
    }

    @Test
    fun theOverrideKeepsItsCopyInTheCacheFile() {
        val resolver = container(Locale.US)
        val source = dir.newFolder("content")
        File(source, "configuration.json").writeText("""{"defaultLocale": "en", "locales": ["en"]}""")
        File(source, "en.json").writeText("""{"Home": "Home"}""")
        val override = resolver.get<LocalTranslationRepository>("recipeOverride")
        runBlocking { override.apply(source); override.save(File(dir.root, "ignored")) }
        val cache = File(RuntimeEnvironment.getApplication().cacheDir, "recipes/localization")
        assertEquals("""{"Home": "Home"}""", File(cache, "en.json").readText())
        assertEquals("Home", resolver.get<Translator>().translate("Home"))
    }

    @Test
    fun aMalformedTableFailsTheContent() {
        val resolver = container(Locale.US)
        val failure = runCatching { resolver.applyContent(fr = "Accueil") }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
        assertNull(resolver.get<Translator>().translate("Home"))
    }
}
