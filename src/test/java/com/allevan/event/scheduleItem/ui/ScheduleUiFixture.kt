/*
 * Installs a global Injection container with RecipeModule plus Json and Context bindings, writes a
 * theme configuration.json into a new temp folder, and applies the ColorRecipe to that folder.
 * Views created afterwards in the same test can then resolve the theme colours. The
 * error-capturing printer is added before the container is built, so errors logged while the
 * recipe is applied are captured too.
 */
package com.allevan.event.scheduleItem.ui

import android.content.Context
import app.di3.ModuleAssembly
import app.recipe2.ColorRecipe
import app.recipe2.RecipeModule
import binding.ComponentKind
import binding.ComponentRegistrar
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.LogLevel
import logging.LogPrinter
import logging.LoggerProvider
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File
import java.nio.file.Files

/** The app's root scope with the colour recipe applied to [overrides]; the ERROR messages logged go to [errors]. */
class ScheduleUiFixture(overrides: String = "{}") {
    /**
     * Gets only ERROR-level messages from the printer below; tests expect it to be empty when
     * nothing went wrong.
     */
    val errors = mutableListOf<String>()

    init {
        val registry = ModuleRegistry()
        registry.add(RecipeModule())
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        val loggers = LoggerProvider()
        loggers.printers.add(object : LogPrinter {
            override fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) {
                if (level == LogLevel.ERROR) errors.add(message)
            }
        })
        Injection.container = Container(loggers, registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList<ModuleAssembly>())
        // A new temp folder for each fixture; overrides is pasted verbatim into the JSON, so it
        // must itself be a valid JSON object.
        val dir = Files.createTempDirectory("theme").toFile()
        File(dir, "configuration.json").writeText(
            """{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"},
                "background": {"light": "#FFFFFFFF"}, "text": {"light": "#202020FF"}}, "overrides": $overrides}}""",
        )
        // Fetched under the name recipe and cast from .value; runBlocking waits for apply to
        // finish before the constructor returns.
        val recipe = Injection.scope().get(ColorRecipe::class, "recipe", ParametersHolder()).value as ColorRecipe
        runBlocking { recipe.apply(dir) }
    }
}
