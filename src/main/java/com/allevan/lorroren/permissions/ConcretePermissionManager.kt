/*
 * Checks Android runtime permissions, asks for missing ones and shows rationale and settings
 * panels as the PanelDao implementation. Each request is a cold channelFlow that hands its
 * producer scope to a coroutine class. The launcher registered at ON_CREATE posts its outcome to
 * channel, and show draws dialogs over the activity recorded at that same moment.
 * registerSettingsCallback must therefore run for an activity before any panel can appear. Granted
 * keys are published through the shared defaultState.
 */
package com.allevan.lorroren.permissions

import android.app.AlertDialog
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
import app.install.UrlSubstituter
import app.install.StoreAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import panel.config.PanelDao as PermissionsFlowServer
import panel.config.RationalePanelConfig
import panel.config.SettingsPanelConfig
import app.permissions.PermissionRequestCoroutine
import app.permissions.PermissionsContract
import app.permissions.PermissionsStore
import app.permissions.ShowRationaleCoroutine
import app.permissions.ShowSettingsCoroutine
import app.permissions.startPermissionsRequestFlow
import dialogs.DialogBuilder
import java.lang.ref.WeakReference

class ConcretePermissionManager(
    internal val context: Context,
    internal val storage: DialogBuilder,
    internal val settingsProvider: DependencyProvider<UrlSubstituter>,
    internal val scope: CoroutineScope
) : PermissionsFlowServer {

    // Receives the results delivered to permissionLauncher's callback
    internal val channel = Channel<Boolean>()

    /**
     * Stays null until registerSettingsCallback runs; while null, the settings panel cannot open
     * the system settings.
     */
    internal var permissionLauncher: ActivityResultLauncher<PermissionsContract.PermissionsContractData>? = null

    // The activity the panels are shown over: the last one created.
    private var host: WeakReference<FragmentActivity>? = null

    /**
     * One Boolean: all granted; else a request when one was never asked; else the rationale panel
     * when one is due; else the settings panel.
     */
    override fun observeWithArgs(
        activity: FragmentActivity,
        rationaleConfig: RationalePanelConfig?,
        settingsConfig: SettingsPanelConfig?,
        vararg permissions: String
    ): Flow<Boolean> {
        // channelFlow is cold: nothing is asked until the flow is collected, and each new
        // collection runs the whole decision again.
        return channelFlow {
            // arrayOf(*permissions) passes on a copy of the vararg array, so later changes to the
            // caller's array do not reach the flow.
            startPermissionsRequestFlow(arrayOf(*permissions), this@ConcretePermissionManager, activity, rationaleConfig, settingsConfig)
        }
    }

    /** Asks for the permissions (the system dialog for those missing); each mapped to whether it is granted. */
    override fun observeStrings(
        activity: FragmentActivity,
        vararg permissions: String
    ): Flow<Map<String, Boolean>> = request(activity, *permissions)

    /**
     * Each collection starts a new PermissionRequestCoroutine, which gets the producer scope to
     * emit into.
     */
    internal fun request(activity: FragmentActivity, vararg permissions: String): Flow<Map<String, Boolean>> =
        channelFlow { PermissionRequestCoroutine(this, activity, permissions) }

    internal fun showRationale(activity: FragmentActivity, config: RationalePanelConfig, vararg permissions: String): Flow<Boolean> =
        channelFlow { ShowRationaleCoroutine(this, activity, config, this@ConcretePermissionManager, permissions) }

    internal fun showSettings(config: SettingsPanelConfig, vararg permissions: String): Flow<Boolean> =
        channelFlow { ShowSettingsCoroutine(this, config, permissions) }

    /**
     * True only when every listed permission is granted, whatever the name says; an empty list
     * gives true, because all on nothing is true.
     */
    override fun hasAny(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Builds a new PermissionsStore on each call and reads the stored set of already asked
     * permissions through the provider's storageReader.
     */
    override fun getAllKeys(): Set<String> =
        PermissionsStore(
            StoreAdapter(settingsProvider.get().storageReader)
        ).askedPermissions.get()

    override fun setKeys(allKeys: List<String>) {
        // Keeps only the permissions granted right now, and toSet drops duplicates. Example:
        // [CAMERA, CAMERA, LOCATION] with only CAMERA granted publishes {CAMERA}, and an empty
        // list publishes an empty set.
        val toBroadcast = allKeys
            .filter { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
            .toSet()

        // Defaults is shared, so every observer of defaultState sees the latest call, whichever
        // manager made it.
        PermissionsFlowServer.Defaults.defaultState.value = toBroadcast
    }

    /**
     * The lifecycle-observer callback and the ON_CREATE annotation both lead to the same
     * registration.
     */
    override fun onCreate(owner: LifecycleOwner) = registerSettingsCallback(owner)

    /**
     * Records the owner as host only when it is a FragmentActivity; any other owner leaves the
     * previous host in place.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerSettingsCallback(lifecycleOwner: LifecycleOwner) {
        (lifecycleOwner as? FragmentActivity)?.let { host = WeakReference(it) }
        // This runs at creation because the Activity Result API refuses registration once the
        // owner is STARTED. An owner that is not a ComponentActivity leaves the launcher null.
        permissionLauncher = (lifecycleOwner as? ComponentActivity)?.registerForActivityResult(
            PermissionsContract()
        ) { asked ->
            // Back from the settings: true when every permission is now granted.
            channel.trySend(hasAny(*asked.toTypedArray()))
        }
    }

    /** A panel over the current activity: a title, a message and one or two buttons. */
    internal fun DialogBuilder.show(
        title: String?,
        message: String,
        positiveButtonLabel: String?,
        negativeButtonLabel: String?,
        positiveButtonOnClick: (() -> Unit)?,
        negativeButtonOnClick: (() -> Unit)?,
        icon: Int?,
        openSettings: Boolean,
    ) {
        // With no host yet, or with the activity already collected, the panel is skipped and no
        // button callback ever runs.
        val activity = host?.get() ?: return
        // Builds and shows the dialog on the main thread, since callers may run on any coroutine
        // thread.
        activity.runOnUiThread {
            // The dialog is not cancelable, so back presses and outside taps cannot close it; only
            // a button click ends it.
            val dialog = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
            icon?.let { dialog.setIcon(it) }
            dialog.setPositiveButton(positiveButtonLabel) { _, _ -> positiveButtonOnClick?.invoke() }
            // A negative button is added only when it has a label, while the positive button is
            // always set, even with a null label.
            negativeButtonLabel?.let { dialog.setNegativeButton(it) { _, _ -> negativeButtonOnClick?.invoke() } }
            dialog.show()
        }
    }
}
