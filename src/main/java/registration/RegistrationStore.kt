package registration

import app.content.recipe.ContentRecipeBase
import com.allevan.core.content.recipe.ContentRecipeKey
import geomap.getResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Where the Pelvalia API is for this content: its [baseUrl], the [brandId] and [eventId] in its paths,
 * and [storageKey], the project whose attendee store holds the registration (null: none kept).
 */
@Serializable
data class RegistrationConfiguration(
    val baseUrl: String,
    val brandId: String,
    val eventId: String,
    val storageKey: String? = null,
    /** The path of an attendee's badges, after the badges URL and the attendee id (setting "badges"). */
    val badges: String? = null,
)

/** The registration configuration of the applied content (null before one is applied). */
class RegistrationStore {
    val configuration = MutableStateFlow<RegistrationConfiguration?>(null)
}

/** The content's Pelvalia registration configuration (folder "pelvalia", recipe "Pelvalia.Registration"). */
class RegistrationRecipe(private val store: RegistrationStore) : ContentRecipeBase<RegistrationConfiguration>(
    { text -> getResolver().get<Json>().decodeFromString(RegistrationConfiguration.serializer(), text) },
    { configuration, file -> file.writeText(getResolver().get<Json>().encodeToString(RegistrationConfiguration.serializer(), configuration)) },
) {
    override val key = ContentRecipeKey("Pelvalia.Registration", 1)

    override val namespace = "pelvalia"

    override suspend fun load(file: java.io.File) {
        store.configuration.value = decoder(file.readText())
    }

    override fun reset() {
        store.configuration.value = null
    }
}
