package app.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The result of a container lookup: [value] holds the instance, or a [Failure] with the reason.
 * The static helpers unwrap such a result (or pass any other value through) and make coroutine scopes.
 */
class CallResult(@JvmField val value: Any?) {

    class Failure(@JvmField val exception: Throwable)

    companion object {
        @JvmStatic
        fun success(value: Any?) = CallResult(value)

        @JvmStatic
        fun failure(exception: Throwable) = CallResult(Failure(exception))

        /** The instance of a result; throws the failure's exception. */
        @JvmStatic
        fun unwrap(result: Any?): Any? {
            val value = if (result is CallResult) result.value else result
            if (value is Failure) throw value.exception
            return value
        }

        @JvmStatic
        fun getOrThrow(result: Any?) = unwrap(result)

        @JvmStatic
        fun checkResult(result: Any?) = unwrap(result)

        @JvmStatic
        fun requireValue(result: Any?) = unwrap(result)

        @JvmStatic
        fun requireNotNull(result: Any?) = unwrap(result)

        @JvmStatic
        fun require(result: Any?) = unwrap(result)

        /** The instance of a result, or null for a failure. */
        @JvmStatic
        fun getOrNull(result: Any?): Any? {
            val value = if (result is CallResult) result.value else result
            return if (value is Failure) null else value
        }

        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

        @JvmStatic
        fun wrap(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

        @JvmStatic
        fun coroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
    }
}

/** The looked-up value, for a binding that is a ViewModel factory. */
fun CallResult.asFactory(): Any? = CallResult.unwrap(this)

/** The looked-up value, as the type the caller expects. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.unwrap(): T = CallResult.unwrap(this) as T
