package app.location.permissions

import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.flow.MutableStateFlow

/** The map's camera, shared between visits of the geo map, so a return visit keeps where the user left it. */
class MapStore {
    val cameraPosition = MutableStateFlow<CameraPosition?>(null)
}
