@file:JvmName("CoroutineUtils")

package geomap

import app.utils.CallResult
import injection.Injection
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn as libraryFlowOn
import kotlinx.coroutines.flow.launchIn as libraryLaunchIn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn as libraryStateIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer as librarySerializer
import services.ServiceScope

// The app's root scope, under the names the files use for it.

fun current(): ServiceScope = Injection.scope()

fun getResolver(): ServiceScope = Injection.scope()

fun resolver(): ServiceScope = Injection.scope()

fun get_resolver(): ServiceScope = Injection.scope()

fun getComponentResolver(): ServiceScope = Injection.scope()

fun componentResolver(): ServiceScope = Injection.scope()

fun globalResolver(): ServiceScope = Injection.scope()

fun getServiceScope(): ServiceScope = Injection.scope()

fun serviceScope(): ServiceScope = Injection.scope()

fun getScope(): ServiceScope = Injection.scope()

fun scope(): ServiceScope = Injection.scope()

fun getRootScope(): ServiceScope = Injection.scope()

fun getComponents(): ServiceScope = Injection.scope()

fun getComponent(): ServiceScope = Injection.scope()

fun getInjector(): ServiceScope = Injection.scope()

fun getInstance(): ServiceScope = Injection.scope()

fun instance(): ServiceScope = Injection.scope()

fun koin(): ServiceScope = Injection.scope()

fun getApp(): ServiceScope = Injection.scope()

fun dependencyContainer(): ServiceScope = Injection.scope()

fun environment(): ServiceScope = Injection.scope()

// Hand-ons to the libraries.

fun unwrap(result: Any?): Any? = CallResult.unwrap(result)

/** What kotlin's compiled coroutines do with a resumed result: a Result failure throws its exception. */
fun throwOnFailure(result: Any?) {
    if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
        throw result.javaClass.getField("exception").get(result) as Throwable
    }
}

fun serializer(module: SerializersModule, type: KType): KSerializer<Any?> = module.librarySerializer(type)

fun serializerFor(module: SerializersModule, type: KType): KSerializer<Any?> = module.librarySerializer(type)

fun serializerOf(module: SerializersModule, type: KType): KSerializer<Any?> = module.librarySerializer(type)

fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.libraryFlowOn(context)

fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope) = flow.libraryLaunchIn(scope)

fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> =
    flow.libraryStateIn(scope, SharingStarted.Eagerly, null)

fun <T> shareInWhileSubscribed(flow: Flow<T>, scope: CoroutineScope) = flow.shareIn(scope, SharingStarted.WhileSubscribed(), 1)

fun <T> createSharedFlow(replay: Int, extraBufferCapacity: Int, mask: Int) =
    MutableSharedFlow<T>(replay, extraBufferCapacity)

/** kotlinx's flatMapConcat: the flows [transform] makes of each value, one after the other. */
fun <T, R> flatMapConcat(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> =
    kotlinx.coroutines.flow.flow {
        val out = this
        flow.collect(kotlinx.coroutines.flow.FlowCollector { value -> transform(value).collect(out) })
    }

/** The root scope, as a property (Kotlin files write `subj.logger`, `subj.locale`). */
val subj: ServiceScope get() = Injection.scope()

/** The root scope (Kotlin files write `services().logger`). */
fun services(): ServiceScope = Injection.scope()

/** Collects [flow], handing each value to [action] (a suspend lambda object made by Java code). */
suspend fun <T> collectEach(flow: Flow<T>, action: Function2<T, kotlin.coroutines.Continuation<Unit>, Any?>) =
    flow.collect { value ->
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { c ->
            @Suppress("UNCHECKED_CAST")
            action.invoke(value, c as kotlin.coroutines.Continuation<Unit>)
        }
    }


/** The binding of [type] (no qualifier) from this resolver; throws when there is none. */
fun <T : Any> resolution.ComponentResolver.resolve(type: kotlin.reflect.KClass<T>): T =
    type.javaObjectType.cast(CallResult.unwrap(get(type, Unit, injection.ParametersHolder())))

/** The binding of [T] (no qualifier) from this resolver; throws when there is none. */
inline fun <reified T : Any> resolution.ComponentResolver.resolve(): T = resolve(T::class)
