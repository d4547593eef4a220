/*
 * Tests how the time zone provider chooses a zone from the core configuration. A configured zone
 * id wins, a null one falls back to the JVM default zone, and an unknown id throws. Before each
 * test a container is built holding one shared configuration holder and the provider binding.
 * Tests then write the holder's state and read the zone back through the global injection scope. A
 * separate case checks that the serializer decodes event times in the configured zone.
 */
package app.timezone

import app.core.CoreConfigHolder
import app.di.modules.RecipeManagerBinding
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.recipe.CoreConfiguration
import container.Container
import injection.Injection
import java.time.DateTimeException
import java.time.ZoneId
import java.util.TimeZone
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import registry.ModuleRegistry
import resolution.ComponentResolver
import serializers.ZonedDateTimeSerializer

/** Its own sandbox: ZonedDateTimeSerializer keeps the TimeZoneProvider of the first container that loads it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["serializers"])
class TimeZoneTest {
    /**
     * Bound as the singleton below, so whatever a test writes to its state is what the resolved
     * provider sees.
     */
    private val holder = CoreConfigHolder()

    /** The core configuration holder and TimeZoneProvider as AppModule binds them. */
    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(CoreConfigHolder::class, ComponentKind.SINGLETON, Unit) { holder }
                registrar.bind(TimeZoneProvider::class, ComponentKind.PROVIDER, Unit, RecipeManagerBinding())
            }

            override fun resolve(resolver: ComponentResolver) = Unit
        })
        // Installed as the global container, which zone() and the serializer both resolve through.
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    /**
     * Only the zone varies between calls; the remote-state part is fixed because the constructor
     * requires one.
     */
    private fun configuration(timeZone: String?) =
        CoreConfiguration(timeZone = timeZone, remoteState = CoreConfiguration.RemoteState("http://127.0.0.1/state", 1, "state-key"))

    private fun zone() = Injection.scope().get<TimeZoneProvider>().timeZone

    @Test
    fun anEventTimeIsDecodedInTheConfiguredZone() {
        // The serializer keeps the provider it resolved first; its holder takes the content's configuration.
        (ZonedDateTimeSerializer.timezoneProvider as ConfiguredTimeZoneProvider).configHolder.state.value =
            configuration("Europe/Paris")
        // The epoch milliseconds fall at 09:00 UTC, and Paris in summer time is UTC+2, so the
        // decoded hour reads 11.
        val time = Json.decodeFromString(ZonedDateTimeSerializer.INSTANCE, "1718442000000")
        assertEquals(ZoneId.of("Europe/Paris"), time.zone)
        assertEquals(11, time.hour)
    }

    @Test
    fun withoutAConfiguredZoneTheResolversZoneIsUsed() {
        // Nothing has been put in the holder yet, so the provider falls back to the JVM default
        // zone.
        assertEquals(TimeZone.getDefault().toZoneId(), zone())
        // A configuration whose zone is null behaves the same as having no configuration.
        holder.state.value = configuration(null)
        assertEquals(TimeZone.getDefault().toZoneId(), zone())
        holder.state.value = configuration("Asia/Tokyo")
        assertEquals(ZoneId.of("Asia/Tokyo"), zone())
    }

    @Test
    fun aBadZoneIdFails() {
        // The id is unknown to the zone rules, so ZoneId throws a ZoneRulesException, a
        // DateTimeException. It throws only when the zone is read, not when the configuration is
        // stored.
        holder.state.value = configuration("Mars/Olympus_Mons")
        assertThrows(DateTimeException::class.java) { zone() }
    }
}
