package metrics

import analytics.event.EventParameter
import binding.ComponentKind
import binding.ComponentRegistrar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The app's current metadata, keyed by analytics parameter (the tab bar keeps the current tab
 * here when its layout tracks metadata).
 */
class MappedMetadataService {

    private val values = MutableStateFlow<Map<EventParameter, String>>(emptyMap())

    /** The metadata as it stands, and its changes. */
    val metadata: StateFlow<Map<EventParameter, String>> = values.asStateFlow()

    /** Sets the value under [key], replacing the one it had. */
    fun put(key: EventParameter, value: String) {
        values.update { it + (key to value) }
    }

    companion object {
        /** Binds the one service of the app. */
        @JvmStatic
        fun register(registrar: ComponentRegistrar) {
            registrar.bind(MappedMetadataService::class, ComponentKind.SINGLETON, Unit) { MappedMetadataService() }
        }
    }
}
