package injection

import container.Container
import services.ServiceScope

/** Where the app keeps its container. */
object Injection {
    @JvmStatic
    lateinit var container: Container

    @JvmStatic
    fun scope(): ServiceScope = container.scope
}
