/*
 * Registers the command module with two test handlers, one that records its parameters and one
 * that throws, and runs commands through the executor resolved from the container. Outcomes are
 * awaited through a latch rather than checked right after execute. A log printer captures messages
 * so that failures can be checked.
 */
package app.commands

import androidx.fragment.app.Fragment
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.commands.CommandInfo
import container.Container
import injection.Injection
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import logging.LogLevel
import logging.LogPrinter
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CommandExecutorTest {
    private val greet = CommandInfo.Key("Test.Greet")
    private val fail = CommandInfo.Key("Test.Fail")
    /**
     * Written from handler and printer callbacks and read by the test thread once the latch opens.
     */
    private val handled = CopyOnWriteArrayList<JsonElement?>()
    private val logged = CopyOnWriteArrayList<String>()
    /**
     * Two counts: one from the greeting handler and one from the logged failure of the other
     * command.
     */
    private val done = CountDownLatch(2)

    @Before
    fun container() {
        val loggers = LoggerProvider()
        loggers.printers += object : LogPrinter {
            override fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) {
                logged += message
                // Only this exact message counts down, so the latch opens once the failing command
                // has been logged.
                if (message == "Command thrown exception") done.countDown()
            }
        }
        val registry = ModuleRegistry()
        registry.add(CommandModule(), object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(CommandHandler::class, ComponentKind.PROVIDER, greet) {
                    object : CommandHandler {
                        override fun handle(params: JsonElement?, fragment: Fragment?) {
                            handled += params
                            done.countDown()
                        }
                    }
                }
                registrar.bind(CommandHandler::class, ComponentKind.PROVIDER, fail) {
                    object : CommandHandler {
                        /**
                         * Throws MissingParamsException.instance on every call, which the executor
                         * is expected to catch and log.
                         */
                        override fun handle(params: JsonElement?, fragment: Fragment?) = throw MissingParamsException.instance
                    }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(loggers, registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    @Test
    fun aCommandRunsThroughTheHandlerBoundUnderItsKeyAndFailuresAreLogged() {
        val executor = Injection.scope().get<CommandExecutor>()
        executor.execute(CommandInfo(greet, JsonPrimitive("hi")), null)
        executor.execute(CommandInfo(fail), null)
        // Five seconds bound the wait, and false would mean one of the two outcomes never
        // happened.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf<JsonElement?>(JsonPrimitive("hi")), handled.toList())
    }

    @Test
    fun anUnknownCommandIsRefusedAndLogged() {
        val executor = Injection.scope().get<CommandExecutor>()
        // An unbound key fails inside execute itself, with no latch needed, and the failure is
        // also logged.
        val error = runCatching { executor.execute(CommandInfo(CommandInfo.Key("Test.Missing")), null) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertTrue(logged.any { it.startsWith("Command was not resolved for Key(name=Test.Missing") })
    }
}
