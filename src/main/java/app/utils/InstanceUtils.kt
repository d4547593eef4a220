package app.utils

/** [CallResult.unwrap] typed for Kotlin callers: the resolved instance as the type the caller expects. */
object InstanceUtils {
    @Suppress("UNCHECKED_CAST")
    fun <T> unwrap(result: Any?): T = CallResult.unwrap(result) as T
}
