package com.allevan.lorroren.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import resolution.DependencyProvider
import app.install.InstallationIdentity
import app.install.StoreAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import permissions.PermissionsFlowServer
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig
import app.permissions.PermissionsContract
import app.permissions.PermissionsStore
import storage.StorageReader

class ConcretePermissionManager(
    private val context: Context,
    private val storage: StorageReader,
    private val settingsProvider: DependencyProvider<InstallationIdentity>,
    private val scope: CoroutineScope
) : PermissionsFlowServer {

    // Receives the results delivered to permissionLauncher's callback
    private val channel = Channel<Unit>()

    /**
     * Stays null until registerSettingsCallback runs; while null, observeWithArgs skips the
     * request and only reports current grants.
     */
    private var permissionLauncher: ActivityResultLauncher<Unit>? = null

    override fun observeWithArgs(
        activity: FragmentActivity,
        rationaleConfig: RationalePanelConfig,
        settingsConfig: SettingsPanelConfig,
        vararg permissions: String
    ): Flow<Set<String>> {
        return channelFlow {
            // hasAny is true only when every permission is granted, so the request runs if any one
            // is missing.
            if (!hasAny(*permissions)) {
                permissionLauncher?.let { launcher ->
                    launcher.launch(Unit)
                    // Suspends until the result callback signals, so the grant check below sees
                    // the outcome of the request.
                    channel.receive()
                }
            }
            observeStrings(activity, arrayOf(*permissions)).collect { send(it) }
        }
    }

    override fun observeStrings(
        activity: FragmentActivity,
        permissions: Array<String>
    ): Flow<Set<String>> {
        // Emits a single snapshot of the granted subset; later grant changes are not reported.
        return channelFlow {
            send(
                permissions
                    .filter { permission ->
                        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                    }
                    .toSet()
            )
        }
    }

    /**
     * An empty argument list yields true.
     */
    override fun hasAny(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun getAllKeys(): Set<String> =
        PermissionsStore(
            StoreAdapter(settingsProvider.get())
        ).askedPermissions.get()

    override fun setKeys(allKeys: List<String>) {
        val toBroadcast = allKeys
            .filter { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
            .toSet()

        // Publishes only the granted subset; an empty input publishes an empty set.
        PermissionsFlowServer.Defaults.defaultState.value = toBroadcast
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerSettingsCallback(lifecycleOwner: LifecycleOwner) {
        // ON_CREATE registers the launcher before the activity starts, as the Activity Result API
        // requires; other owner types leave it null.
        permissionLauncher = (lifecycleOwner as? ComponentActivity)?.registerForActivityResult(
            PermissionsContract()
        ) {
            // The result value is ignored because grants are rechecked after the wake-up.
            channel.trySend(Unit)
        }
    }
}
