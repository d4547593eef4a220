package app.bluetooth

import buildconfig.BuildConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body BluetoothServiceImpl launches: [observePermissionState] for the service, as
 * the block object a Java caller hands to launch.
 */
@Suppress("UNCHECKED_CAST")
class PermissionStateObserver(
    service: BluetoothServiceImpl,
    versionProvider: BuildConfigProvider,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> by (
    (suspend { observePermissionState(service, versionProvider) }) as Function1<Continuation<Unit>, Any?>
).let({ body -> { _: CoroutineScope, c: Continuation<Unit> -> body(c) } })
