/*
 * Gathers standalone helpers for the project screens: mapping decoded NorriTia data to layout
 * data, decoding it from JSON, permission, geofence and instant-app checks, coroutine helpers and
 * collection-to-array copying. The functions share no logic except the geofence logging pair and
 * NorriTiaUtils, which forwards to some helpers and builds stores as static methods. The only
 * mutable shared state is the cached instant-app answer, which isInstantApp reads and writes while
 * holding its lock.
 */
package app.projects.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import android.util.Log
import geomap.getResolver
import geomap.serializer
import app.utils.CallResult
import injection.ParametersHolder
import app.localstorage.LocationSettings
import logging.Logger2 as Logger
import logging.error
import app.install.ProjectContext
import serialization.codec.Codec
import kotlinx.serialization.SerializationException
import com.google.android.gms.internal.measurement.w8_2
import com.allevan.lorroren.multiproject.NorriTiaData
import com.allevan.lorroren.multiproject.NorriTiaLayoutData
import e5.d_2
import kotlin.coroutines.Continuation
import kotlin.reflect.typeOf
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.internal.t_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import u3.a2_2
import u3.y1_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import wl.o1_2
import wl.r1_2
import wl.v_2
import kotlinx.coroutines.Job
import wl.y_2
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.time.ZonedDateTime

/**
 * Together with instantAppResult this forms a one-entry cache, which isInstantApp checks by
 * identity against the caller's application context.
 */
@JvmField
var instantAppContext: Context? = null

@JvmField
var instantAppResult: Boolean? = null

/**
 * toObjectArray returns this shared zero-length array for empty collections, so they allocate
 * nothing; having no slots, it cannot be modified.
 */
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

@JvmField
val UNDEFINED = t_2("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = t_2("REUSABLE_CLAIMED")

/**
 * Copies field by field; every project gets a ProjectDate even when its date is null, and then
 * both start and end are null.
 */
fun NorriTiaData.toLayoutData(): NorriTiaLayoutData {
    val projects = this.projects.map { project ->
        NorriTiaLayoutData.Project(
            name = project.name,
            date = project.date.let { date ->
                NorriTiaLayoutData.Project.ProjectDate(
                    start = date?.start,
                    end = date?.end
                )
            },
            image = project.image,
            content = project.content.let { content ->
                NorriTiaLayoutData.Project.Content(
                    project = content.project,
                    otaApiUrl = content.otaApiUrl
                )
            }
        )
    }

    // Analytics is built only when both analytics and its screenName are present; otherwise the
    // layout data carries null.
    val analytics = this.analytics?.screenName?.let {
        NorriTiaLayoutData.Analytics(it)
    }

    val onboardingAnalytics = this.onboardingAnalytics?.let {
        NorriTiaLayoutData.OnboardingAnalytics(
            screenName = it.screenName,
            featureName = it.featureName
        )
    }

    return NorriTiaLayoutData(
        projects = projects,
        analytics = analytics,
        onboardingAnalytics = onboardingAnalytics
    )
}

/**
 * Takes the Json instance from the resolver and builds the NorriTiaData serializer from that
 * instance's serializers module, so contextual serializers registered there are used.
 */
fun decodeNorriTiaData(element: JsonElement): NorriTiaData {
    val decoding = Codec.Companion
    val codec = CallResult.unwrap(
        getResolver().get(kotlinx.serialization.json.Json::class, Unit, ParametersHolder(arrayOf<Any?>()))
    ) as kotlinx.serialization.json.Json
    // A SerializationException is logged through the resolver's logger and then rethrown
    // unchanged; other exceptions pass through without logging.
    return try {
        codec.decodeFromJsonElement(serializer(codec.serializersModule, typeOf<NorriTiaData>()), element) as NorriTiaData
    } catch (throwable: SerializationException) {
        getResolver().logger().error("JsonElement decoding of ${decoding.javaClass} went wrong: ${throwable.message}")
        throw throwable
    }
}

/**
 * Checks that the given permission is granted and is not denied by AppOps
 *
 * @param context the current context
 * @param permission the permission to check
 * @return 0 when granted, -1 when denied, -2 when denied by AppOps
 */
fun checkPermissionOp(context: Context, permission: String): Int {
    // The runtime grant for this process is checked first; only a granted permission goes on to
    // the AppOps check.
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName
    var result = PackageManager.PERMISSION_DENIED

    if (context.checkPermission(permission, pid, uid) != PackageManager.PERMISSION_DENIED) {
        val opStr = AppOpsManager.permissionToOp(permission)
        // A permission with no AppOps operation counts as granted once the runtime check passes.
        if (opStr != null) {
            // Falls back to the first package sharing this uid; when there is none, the result
            // stays PERMISSION_DENIED (-1).
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return result
                }
                packageName = packages[0]
            }
            // noteProxyOpNoThrow returns a mode instead of throwing, and any mode other than
            // MODE_ALLOWED yields -2.
            val mode = context.getSystemService(AppOpsManager::class.java)!!
                .noteProxyOpNoThrow(opStr, packageName)

            if (mode != AppOpsManager.MODE_ALLOWED) {
                return -2
            }
        }
        result = PackageManager.PERMISSION_GRANTED
    }
    return result
}

fun Logger.logGeofenceFailure(throwable: Throwable) {
    // An ApiException carries a status code that is turned into readable text; any other throwable
    // is logged with its stack trace.
    when (throwable) {
        is ApiException -> logGeofenceStatusCode(throwable.statusCode)
        else -> {
            this.error("Geofencing error", throwable)
        }
    }
}

fun Logger.logGeofenceStatusCode(stateCode: Int) {
    // Codes 1000, 1001, 1002 and 1004 get geofence names; every other code, 1003 included, goes to
    // CommonStatusCodes. For example, 1004 logs "Geofencing error [1004]:
    // GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION".
    val text = when (stateCode) {
        1000 -> "GEOFENCE_NOT_AVAILABLE"
        1001 -> "GEOFENCE_TOO_MANY_GEOFENCES"
        1002 -> "GEOFENCE_TOO_MANY_PENDING_INTENTS"
        1004 -> "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION"
        else -> CommonStatusCodes.getStatusCodeString(stateCode)
    }
    this.error("Geofencing error [$stateCode]: $text")
}

/**
 * Locks the FirebaseDynamicLinks class object twice; monitors are reentrant, so the nested block
 * cannot deadlock, and the result is whatever registry.b returns for that class.
 */
fun registeredComponent(): com.google.firebase.dynamiclinks.FirebaseDynamicLinks {
    val componentClass = com.google.firebase.dynamiclinks.FirebaseDynamicLinks::class.java
    return synchronized(componentClass) {
        val registry = d_2.c()
        synchronized(componentClass) {
            registry.b(componentClass)
        }
    }
}

/**
 * Builds a new LocationSettings on every access, so nothing is cached between reads.
 */
inline val ProjectContext.locationService: LocationSettings
    get() = LocationSettings(this)

// Caches the answer for the last application context that was asked about
@Synchronized
fun isInstantApp(context: Context): Boolean {
    val applicationContext = context.applicationContext
    val cachedContext = instantAppContext
    // A cache hit needs both a stored answer and the very same application context instance; any
    // other context always queries again.
    if (cachedContext != null) {
        val cachedResult = instantAppResult
        if (cachedResult != null && cachedContext === applicationContext) {
            return cachedResult
        }
    }
    // Because the answer is cleared first, if the package manager call throws, no stale answer
    // stays paired with the old context and the next call queries again.
    instantAppResult = null
    val result = applicationContext.packageManager.isInstantApp
    instantAppResult = result
    instantAppContext = applicationContext
    return result
}

/**
 * ZonedDateTime.equals also compares zone and offset, so the same instant expressed in two
 * different zones counts as neither after nor equal.
 */
fun ZonedDateTime.isAfterOrEqual(other: ZonedDateTime) = isAfter(other) || this == other
fun ZonedDateTime.isBeforeOrEqual(other: ZonedDateTime) = isBefore(other) || this == other


/**
 * Joins the jobs one at a time in list order and returns only after all of them have completed; an
 * empty list returns at once. join returns normally whether a job succeeded or failed, but throws
 * if the calling coroutine is cancelled.
 */
suspend fun ArrayList<Job>.forEachSuspend() {
    for (job in this) {
        job.join()
    }
}

// Resumes a dispatched continuation either through its dispatcher or directly inside the event loop
@Suppress("UNCHECKED_CAST")
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun <T> Continuation<T>.resumeWithCancellable(result: Result<T>, cancellableJob: ((Throwable) -> Unit)?) {
    // Only continuations of type f_2 take the dispatch path; any other continuation is resumed
    // directly on the last line.
    if (this is f_2<*>) {
        val dispatched = this
        val exception = result.exceptionOrNull()
        var cancelled = false
        // A success value is paired with the cancellation callback when one is given, and an
        // exception is passed to wl.u; this state, not the raw result, is what gets stored in w
        // before queuing.
        val state: Any? = if (exception == null) {
            if (cancellableJob != null) v_2(result.getOrNull(), cancellableJob) else result.getOrNull()
        } else {
            wl.u(exception, false)
        }
        val delegate = dispatched.v
        val dispatcher = dispatched.u
        // When q0 is true, the state is stored in w and t is set to 1 before the continuation is
        // handed to H with its context.
        if (dispatcher.q0()) {
            dispatched.w = state
            dispatched.t = 1
            dispatcher.H(dispatched.context, dispatched)
        } else {
            val eventLoop = o1_2.a()
            // When u0 is true, the continuation is given the same stored state and passed to s0
            // instead of being resumed here.
            if (eventLoop.u0()) {
                dispatched.w = state
                dispatched.t = 1
                eventLoop.s0(dispatched)
            } else {
                // t0(true) is balanced by r0(true) in the finally block, so every exit, including
                // one that throws, reaches r0.
                eventLoop.t0(true)
                try {
                    val job = dispatched.context[Job]
                    // If the context's job is no longer active, the continuation is resumed with
                    // the job's cancellation exception instead of the result, and the state and
                    // that cause are first passed to b.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        dispatched.b(state, cause)
                        dispatched.resumeWith(Result.failure(cause))
                        cancelled = true
                    }
                    if (!cancelled) {
                        val countOrElement = dispatched.x
                        val delegateContext = delegate.context
                        // The value obtained here is restored through v_2.a in the finally block,
                        // unless undispatched is non-null and its w0 returns false.
                        val oldValue = kotlinx.coroutines.internal.v_2.c(delegateContext, countOrElement)
                        val undispatched: r1_2? = if (oldValue !== kotlinx.coroutines.internal.v_2.a_6) {
                            y_2.b(delegate, delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            (delegate as Continuation<T>).resumeWith(result)
                        } finally {
                            if (undispatched == null || undispatched.w0()) {
                                kotlinx.coroutines.internal.v_2.a(delegateContext, oldValue)
                            }
                        }
                    }
                    // Keeps calling w0 until it returns false, before r0 runs.
                    while (eventLoop.w0()) {
                    }
                } catch (fatal: Throwable) {
                    // Any throwable from the steps above is handed to g instead of reaching the
                    // caller.
                    dispatched.g(fatal, null)
                } finally {
                    eventLoop.r0(true)
                }
            }
        }
    } else {
        resumeWith(result)
    }
}

/**
 * Copies in iterator order and tolerates a reported size that disagrees with the iterator: fewer
 * elements trim the array, and more elements grow it.
 */
fun toObjectArray(collection: Collection<*>): Array<Any?> {
    var result = EMPTY_ARRAY
    val size = collection.size
    if (size == 0) {
        return result
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return result
    }
    result = kotlin.arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        // Example: size 4 but 6 elements; after the fourth element the array grows to (4*3+1)>>>1
        // = 6, and after the sixth there is no next element, so the full array is returned.
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grows by half, capped just below the largest array size
            var newSize = (i * 3 + 1).ushr(1)
            // For a very large i the arithmetic overflows and newSize is not larger than i; the
            // size is then pinned to the cap, or OutOfMemoryError is thrown if i has already
            // reached it.
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // Example: a reported size of 4 with only 3 elements returns a copy of length 3.
            return result.copyOf(i)
        }
    }
}

/**
 * Fills the caller's array when it is large enough, and otherwise a new array of the same
 * component type sized to the collection; an empty collection returns the caller's array with slot
 * 0 cleared.
 */
fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    // Example: a collection of 3 with a 5-slot array writes into that array, while a 2-slot array
    // leads to a new 3-slot array of the same component type.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType as Class<*>, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grows by half, capped just below the largest array size
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            // copyOf keeps the array's runtime component type, so a grown array still matches the
            // type of the caller's array.
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // When the caller's array has spare slots, the slot after the last element is set to
            // null to mark the end; a newly created array is instead trimmed to the element count.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(newSize = i)
        }
    }
}

/**
 * The class has no fields, so the primary and secondary instances behave identically.
 */
class ServiceCallbacks : com.google.android.gms.tasks.Continuation<Bundle, Bundle>, y1_2<Any?> {

    override fun a(): Any? {
        val registered = a2_2.a
        return w8_2.s.a().k()
    }

    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle {
        // A successful task's bundle is returned as is. A failed task's exception is logged only
        // when debug logging is enabled for the "Rpc" tag, and is then wrapped in an IOException
        // with the message SERVICE_NOT_AVAILABLE.
        if (task.isSuccessful) {
            return task.result
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            val error = task.exception.toString()
            Log.d("Rpc", "Error making request: $error")
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    companion object {
        @JvmField
        val primary = ServiceCallbacks()

        @JvmField
        val secondary = ServiceCallbacks()
    }
}

/**
 * Returns this plus one for 0, 1 and 2; any other input, negative or above 2, gives 1. For
 * example, 0 gives 1, 2 gives 3 and 5 gives 1.
 */
fun Int.mapToValue(): Int {
    val values = intArrayOf(1, 2, 3)
    for (value in values) {
        if (value - 1 == this) {
            return value
        }
    }
    return 1
}

/** The functions above as Java and Kotlin callers name them: NorriTiaUtils.x(receiver, ...). */
object NorriTiaUtils {
    @JvmStatic
    fun logGeofenceFailure(logger: Logger, throwable: Throwable) = logger.logGeofenceFailure(throwable)

    @JvmStatic
    fun isAfterOrEqual(date: ZonedDateTime, other: ZonedDateTime) = date.isAfterOrEqual(other)

    @JvmStatic
    fun isBeforeOrEqual(date: ZonedDateTime, other: ZonedDateTime) = date.isBeforeOrEqual(other)

    /** The schedule-reminder preferences of a project context (the reminders read them as ReminderSettings). */
    @JvmStatic
    fun getLocationServiceInstance(scope: app.install.LocalStorageScope) = preferences.AppPreferences(scope)

    /**
     * Builds the same AppPreferences as getLocationServiceInstance, as a new instance on each
     * call.
     */
    @JvmStatic
    fun preferencesOf(scope: app.install.LocalStorageScope) = preferences.AppPreferences(scope)

    /** The My Schedule store of a project context. */
    @JvmStatic
    fun toLocationWrapper(scope: app.install.LocalStorageScope) = extensions.MyScheduleStorage(scope)
}
