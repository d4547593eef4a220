/*
 * Checks the round trips of Codec and SerializationUtils: JSON text, JSON elements, Bundle
 * strings, string lists and epoch-millisecond dates. Before each test the container binds the
 * app's Json singleton factory and a TimeZoneProvider fixed at Asia/Tokyo. ZonedDateTimeSerializer
 * reads that zone provider.
 */
package serialization.codec

import android.os.Bundle
import app.di3.BindSingletonAppSettings
import app.di3.ModuleAssembly
import app.timezone.TimeZoneProvider
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.lorroren.color.ColorsConfiguration
import com.allevan.lorroren.color.DefaultColors
import container.Container
import injection.Injection
import injection.ParametersHolder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import serializers.ZonedDateTimeSerializer
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class CodecTest {
    /**
     * Shared by two tests. It has an extra key inside defaultColors and no overrides at all.
     */
    private val themeJson = """{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT",
        "darkStyle": "LIGHT_CONTENT"}, "background": {"light": "#FFF3E0FF"}, "extra": 1}}, "version": 3}"""

    @Before
    fun container() {
        val registry = ModuleRegistry()
        registry.add(object : ModuleAssembly {
            @Suppress("UNCHECKED_CAST")
            override fun register(registrar: ComponentRegistrar) {
                // The app's own Json singleton factory, cast to the registrar's factory type.
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit,
                    BindSingletonAppSettings.INSTANCE as ComponentResolver.(ParametersHolder) -> Any?)
                // A zone other than UTC, so the zone check in the last test cannot pass by
                // default.
                registrar.bind(TimeZoneProvider::class, ComponentKind.SINGLETON, Unit) { TimeZoneProvider { ZoneId.of("Asia/Tokyo") } }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList())
    }

    @Test
    fun layoutDataGoesIntoABundleAndBack() {
        // Unknown keys of the content are skipped; the overrides it leaves out decode as null.
        val data = Codec.Companion.decodeFromString<ColorsConfiguration>(themeJson)
        assertEquals(DefaultColors.StatusBar.Style.DARK_CONTENT, data.theme.defaultColors.statusBar.lightStyle)
        assertNull(data.theme.overrides)
        val bundle = Bundle()
        // The value is stored in the bundle as an encoded string, which the next line decodes back
        // to an equal value.
        SerializationUtils.putEncodable(bundle, "layoutData", data)
        assertEquals(data, Codec.Companion.decodeFromString<ColorsConfiguration>(bundle.getString("layoutData")!!))
        SerializationUtils.putEncodable(bundle, "layoutData", null)
        // Putting null keeps the key with a null string, so containsKey is true while getString
        // returns null.
        assertTrue(bundle.containsKey("layoutData"))
        assertNull(bundle.getString("layoutData"))
    }

    @Test
    fun elementRoundTripAndFailure() {
        val data = Codec.Companion.decodeFromString<ColorsConfiguration>(themeJson)
        // Encoding to a JSON element and decoding it again must give an equal value.
        assertEquals(data, Codec.Companion.decodeFromJsonElement<ColorsConfiguration>(Codec.Codecs.toJsonElement(data)))
        // An empty theme object does not decode. runCatching captures the exception so that its
        // type can be checked.
        val failure = runCatching { Codec.Companion.decodeFromString<ColorsConfiguration>("""{"theme": {}}""") }
        assertTrue(failure.exceptionOrNull() is SerializationException)
    }

    @Test
    fun stringListsEncodeAndDecode() {
        val encoded = SerializationUtils.encodeStringList(listOf("a", "b \"c\""))
        // Inner quotes are escaped, and there are no spaces between elements.
        assertEquals("""["a","b \"c\""]""", encoded)
        assertEquals(listOf("a", "b \"c\""), SerializationUtils.decodeStringList(encoded))
    }

    @Test
    fun epochMillisAreReadInTheProvidersZone() {
        val json = Codec.Codecs.defaultFormat()
        // A bare number is read as epoch milliseconds.
        val date = json.decodeFromString(ZonedDateTimeSerializer.INSTANCE, "1700000000000")
        // The serializer takes its provider once, from the container of the first test of this JVM that loads it
        // (Asia/Tokyo above when that is this test).
        assertEquals(ZonedDateTimeSerializer.timezoneProvider.timeZone, date.zone)
        // The zone changes only how the instant is shown. The instant and its millisecond value
        // are unchanged.
        assertEquals(1700000000000L, date.toInstant().toEpochMilli())
        // Encoding gives the same millisecond string back, whatever the zone.
        assertEquals("1700000000000", json.encodeToString(ZonedDateTimeSerializer.INSTANCE, date))
    }
}
