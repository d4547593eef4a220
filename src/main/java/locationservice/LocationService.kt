package locationservice

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.install.UrlSubstituter
import app.location.LocationConfigurationHolder
import app.location.permissions.RequestPermissionsModernContinuation
import app.location2.RegionStore
import buildconfig.BuildConfigProvider
import content.async.ContentStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import panel.config.PanelDao
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig
import resolution.DependencyProvider

/** The app's location: the location permissions (asked for, and their state) and the regions watched once they are granted. */
interface LocationService {
    /** Asks for the foreground location permissions, then (when [background]) the background one; emits whether all were granted. */
    fun request(activity: FragmentActivity, rationale: RationalePanelConfig?, settings: SettingsPanelConfig?, background: Boolean): Flow<Boolean>

    /** Whether the foreground location permission is granted now. */
    fun state(): Boolean

    /** Emits the permission state, again on each change the activity reports. */
    fun stateFlow(): Flow<Boolean>
}

class DefaultLocationService(
    private val context: Context,
    @JvmField val panelDao: PanelDao,
    private val regionStore: RegionStore,
    private val configurationHolder: LocationConfigurationHolder,
    @Suppress("unused") private val contentStore: ContentStore,
    private val buildConfig: BuildConfigProvider,
    @Suppress("unused") private val localStorage: DependencyProvider<UrlSubstituter>,
    scope: CoroutineScope,
) : LocationService {

    init {
        // Once the permission is granted, the recipe's regions (each new configuration) become the geofences.
        scope.launch {
            combine(configurationHolder.configurations, stateFlow()) { configuration, granted -> configuration to granted }
                .distinctUntilChanged()
                .collect { (configuration, granted) -> if (granted) regionStore.storeRegions(configuration.regions) }
        }
    }

    /** The permissions asked for: fine and coarse location, and the background one from API 29 when [includeBackground]. */
    fun requestedPermissions(includeBackground: Boolean): List<String> =
        listOfNotNull(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION.takeIf { includeBackground && buildConfig.sdkInt() >= Build.VERSION_CODES.Q },
        )

    override fun request(activity: FragmentActivity, rationale: RationalePanelConfig?, settings: SettingsPanelConfig?, background: Boolean): Flow<Boolean> =
        flow { RequestPermissionsModernContinuation(this@DefaultLocationService, activity, rationale, settings, background).invoke(this) }

    override fun state(): Boolean =
        panelDao.hasAny(Manifest.permission.ACCESS_FINE_LOCATION) || panelDao.hasAny(Manifest.permission.ACCESS_COARSE_LOCATION)

    @Suppress("UNCHECKED_CAST")
    override fun stateFlow(): Flow<Boolean> =
        flow { emit(state()); (PanelDao.Defaults.defaultFlow as Flow<Set<String>>).collect { emit(state()) } }.distinctUntilChanged()
}
