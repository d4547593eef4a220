/*
 * Headless fragment that starts a Bluetooth request as soon as it is created. On API 31 and above
 * it asks PanelDao for the connect and scan permissions and collects the answers with an
 * EnableBluetoothContinuation. On older releases it opens the system enable-Bluetooth dialog. A
 * matching activity result completes resultChannel, which enableBluetooth awaits.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import injection.ParametersHolder
import app.utils.unwrap
import geomap.collectEach
import geomap.dependencyContainer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import panel.config.PanelDao

class EnableBluetoothFragment : Fragment() {

    /**
     * Resolved lazily on first use, which only happens on the permission path. The dependency
     * container lookup is unwrapped to a PanelDao.
     */
    private val bluetoothService: PanelDao by lazy {
        dependencyContainer()
            .get(
                PanelDao::class,
                Unit,
                ParametersHolder()
            )
            .unwrap()
    }

    /**
     * Passed with the enable dialog. onActivityResult ignores results carrying any other code.
     */
    @JvmField internal val requestCode: Int = 7

    /**
     * Only the first complete call takes effect, so repeated results with code 7 cannot resume the
     * waiting caller twice.
     */
    @JvmField internal val resultChannel: CompletableDeferred<Unit> =
        CompletableDeferred()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // The result code and data are not inspected, so both a user refusal and an acceptance
        // finish the wait.
        if (requestCode == this.requestCode) {

            resultChannel.complete(Unit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // The collection runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {

                collectEach(
                    bluetoothService.requestPermissions(
                        activity as FragmentActivity,
                        null,
                        null,
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.BLUETOOTH_SCAN"
                    ),
                    EnableBluetoothContinuation(this@EnableBluetoothFragment, null)
                )
            }

        } else {

            // The answer arrives in onActivityResult above, checked against requestCode 7.
            @Suppress("DEPRECATION")
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                requestCode
            )
        }
    }

    companion object {

        const val ZERO: Int = 0
    }
}
