/*
 * Robolectric tests that start the permissions, notification-permission and Bluetooth modules in a
 * new injection container. They check how the notification panel state, the notification and
 * Bluetooth conditions, PanelDao requests and the region store react to grants, API levels and
 * locations. Each test calls start() before reading Injection.scope(), because startContainer
 * installs the container those lookups go through. The bound BuildConfigProvider reads the `sdk`
 * field, so a test that needs another level sets it before start(). The region tests send every
 * remote-state dispatch of their ConcreteLocationManager into `entries`, and the assertions read
 * that list.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import android.os.Looper
import app.bluetooth.BluetoothModule
import app.bluetooth.BluetoothPermissionCondition
import app.config.AppFeatureHost
import app.install.PreferencesStorage
import app.install.StoreAdapter
import app.install.UrlSubstituter
import app.location2.ConcreteLocationManager
import app.location2.RegionsNotEmptyAction
import app.remotestate.RemoteStateListener
import binding.ComponentKind
import buildconfig.BuildConfigProvider
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.location.LocationRegionCondition
import com.allevan.core.location.recipe.Region
import com.allevan.core.permissions.notification.conditions.NotificationPermissionCondition
import com.allevan.core.remotestate.RemoteStateEntry
import conditions.Condition
import geofencing.GeofencingService
import injection.Injection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import notificationpermission.NotificationPermissionModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import panel.config.PanelConfig
import panel.config.PanelDao
import resolution.DependencyProvider

@RunWith(RobolectricTestRunner::class)
class DeviceServicesTest {
    /**
     * Bound into the container and also read by the PermissionsStore the tests build. Values
     * written to askedPermissions here therefore land in the same storage the container's
     * components read, which the panel and PanelDao assertions rely on.
     */
    private val substituter = UrlSubstituter("fest", PreferencesStorage())
    /**
     * Filled by the listener in regionStore; JUnit makes a new test instance for each method, so
     * every test starts with it empty.
     */
    private val entries = mutableListOf<RemoteStateEntry>()
    /**
     * API level the bound BuildConfigProvider reports; 35 unless a test lowers it before start().
     */
    private var sdk = 35

    private fun start() = startContainer(substituter, PermissionsModule(), NotificationPermissionModule(), BluetoothModule()) {
        bind(BuildConfigProvider::class, ComponentKind.SINGLETON, Unit) {
            object : BuildConfigProvider {
                /**
                 * A getter, so each read returns the current `sdk` rather than a value captured
                 * when the binding was made.
                 */
                override val sdkInt get() = sdk
                override val manufacturer = "robolectric"
                override val model = "robolectric"
                override val osVersion = "15"
            }
        }
    }

    /**
     * Grants on the Robolectric application shadow; later permission checks in the same test see
     * these as granted.
     */
    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /**
     * Looked up on every call, so each assertion reads the config of the AppFeatureHost in the
     * current container.
     */
    private fun notifications() = Injection.scope().get<AppFeatureHost>()

    @Test
    fun notificationPermissionIsIdleUntilAskedLoadingWhenRefusedAndSuccessWhenGranted() {
        start()
        assertTrue(notifications().config is PanelConfig.Idle)
        // Records notifications as asked without granting them, which is what moves the panel from
        // Idle to Loading.
        PermissionsStore(StoreAdapter(substituter.storageReader)).askedPermissions.set(setOf(Manifest.permission.POST_NOTIFICATIONS))
        assertTrue(notifications().config is PanelConfig.Loading)
        val condition = Injection.scope().get<Condition>(NotificationPermissionCondition.KEY)
        // Asked but refused, so the condition does not match.
        assertFalse(condition.matches(null))
        grant(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(notifications().config is PanelConfig.Success)
        assertTrue(condition.matches(null))
    }

    @Test
    fun belowApi33NotificationsNeedNoPermission() {
        // 32 is below API 33, the level that introduced POST_NOTIFICATIONS, so the panel reaches
        // Success with no grant at all.
        sdk = 32
        start()
        assertTrue(notifications().config is PanelConfig.Success)
    }

    @Test
    fun belowApi31BluetoothNeedsNoPermission() {
        // 30 is below API 31, where Android's runtime Bluetooth permissions begin.
        sdk = 30
        start()
        val turnOnBluetooth = Injection.scope().get<Condition>(BluetoothPermissionCondition.KEY)
        // Runs whatever start() and the lookup posted to the main looper, so matches is checked
        // after that work.
        shadowOf(Looper.getMainLooper()).idle()
        // Even with no permission needed at this level, the condition does not match.
        assertFalse(turnOnBluetooth.matches(null))
    }

    @Test
    fun aPhoneWithoutBluetoothStillGetsTheBluetoothCondition() {
        sdk = 30
        // Removed before start(), so the modules are built on an application whose
        // BLUETOOTH_SERVICE lookup gives nothing; the condition must still resolve and must not
        // match.
        Shadow.extract<ShadowContextImpl>(RuntimeEnvironment.getApplication().baseContext).removeSystemService(Context.BLUETOOTH_SERVICE)
        start()
        val turnOnBluetooth = Injection.scope().get<Condition>(BluetoothPermissionCondition.KEY)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(turnOnBluetooth.matches(null))
    }

    @Test
    fun aRequestForGrantedPermissionsGivesTrueAndOneRefusedBeforeWithNoPanelGivesFalse() = runBlocking {
        start()
        // setup() creates, starts and resumes the activity that is passed to each request.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val permissions = Injection.scope().get<PanelDao>()
        grant(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Already granted, so the first emission is true with no panel configured.
        assertTrue(permissions.observeWithArgs(activity, null, null, Manifest.permission.ACCESS_COARSE_LOCATION).first())
        PermissionsStore(StoreAdapter(substituter.storageReader)).askedPermissions.set(setOf(Manifest.permission.CAMERA))
        // CAMERA was asked before and is not granted; with null rationale and settings panels, the
        // answer is false.
        assertFalse(permissions.observeWithArgs(activity, null, null, Manifest.permission.CAMERA).first())
        // Only CAMERA is listed, because the location permission was granted but never recorded as
        // asked.
        assertEquals(setOf(Manifest.permission.CAMERA), permissions.allKeys)
    }

    /**
     * Wraps a ConcreteLocationManager around a GeofencingService whose geofence calls do nothing
     * and a listener that appends to `entries`.
     */
    private fun regionStore(lastLocation: () -> Location?) = ConcreteLocationManager(object : GeofencingService {
        // A cold flow: lastLocation runs on every collection, so a test can change the location
        // between storeRegions calls.
        override fun asFlow(): Flow<*> = flow { emit(lastLocation()) }
        override fun addGeofences(regions: List<Region>, callback: (() -> Unit)?) {}
        override fun removeGeofences(action: RegionsNotEmptyAction) {}
    }, object : RemoteStateListener {
        override fun dispatch(entry: RemoteStateEntry) { entries += entry }
    }, DependencyProvider(UrlSubstituter::class, Injection.scope(), Unit))

    @Test
    fun enteringAndLeavingARegionUpdatesTheConditionAndTheRemoteState() {
        start()
        val store = regionStore { null }
        val condition = LocationRegionCondition(substituter)
        // Condition arguments for region 1, inside.
        val insideMainStage = buildJsonObject { put("region", 1); put("inside", true) }
        assertFalse(condition.matches(insideMainStage))
        // Entering region 1 dispatches a "regions" entry listing [1].
        store.onUpdated(1, true)
        assertTrue(condition.matches(insideMainStage))
        assertEquals(JsonArray(listOf(JsonPrimitive(1))), entries.last().value)
        assertEquals("regions", entries.last().key)
        store.onUpdated(1, false)
        assertFalse(condition.matches(insideMainStage))
        // Region 2 was never entered, so an "outside region 2" condition matches.
        assertTrue(condition.matches(buildJsonObject { put("region", 2); put("inside", false) }))
    }

    @Test
    fun storedRegionsAreEnteredOrLeftByTheLastKnownLocationsDistanceAndKeptWithoutOne() = runBlocking {
        start()
        var location: Location? = null
        val store = regionStore { location }
        // Region 1 has a 60 m radius and region 2 a 40 m one.
        val regions = listOf(Region(1, latitude = 48.851, longitude = 2.351, radius = 60f), Region(2, latitude = 48.8525, longitude = 2.353, radius = 40f))
        // Region 2 is entered by hand first; this is the only entry dispatched so far.
        store.onUpdated(2, true)
        // With no last known location, the stored regions keep their state and nothing new is
        // dispatched.
        store.storeRegions(regions)
        assertEquals(1, entries.size)
        // About 53 m from region 1's centre, 170 m from region 2's.
        location = Location("gps").apply { latitude = 48.8514; longitude = 2.3514 }
        // 53 m is inside region 1's 60 m and 170 m is outside region 2's 40 m. Region 1 is
        // therefore entered, region 2 is left, and the list becomes [1].
        store.storeRegions(regions)
        assertEquals(JsonArray(listOf(JsonPrimitive(1))), entries.last().value)
    }
}
