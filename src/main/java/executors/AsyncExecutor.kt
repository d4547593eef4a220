package executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the app's background work runs: [dispatcher] (IO unless given). */
class AsyncExecutor(@JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO)
