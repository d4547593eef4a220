/*
 * Top-level extension helpers for several areas: ASCII-only string tests and conversions, an
 * unsigned decimal parser and an RRGGBBAA color parser; analytics dispatch and service lookup
 * through a component resolver; coroutine and channel helpers; Kotlin reflection descriptor and
 * metadata readers; zip4j split-stream selection; and ZXing bitmap sampling and barcode writer
 * selection. The functions keep no mutable state of their own. The analytics and color-parsing
 * helpers reach the global resolver from geomap.getResolver() when no resolver is passed in.
 * CoreUtils implements two interfaces through a() and d(), and its companion re-exposes several
 * helpers as static members.
 */
package app.utils

import android.graphics.Color
import android.net.Uri
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

import app.utils.CallResult

import com.google.android.gms.internal.measurement.ha_2
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope

import i7.p_2
import com.google.zxing.WriterException


import java.io.FileNotFoundException

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.internal.v_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns

import u3.y1_2


import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

import com.google.zxing.qrcode.QRCodeWriter

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl


fun String.toAsciiLowerCase(): String {
    // Only 'A'..'Z' are lowered, every other character is kept as is
    val builder = StringBuilder(length)
    for (i in indices) {
        var c = this[i]
        if (c in 'A'..'Z') {
            c = Character.toLowerCase(c)
        }
        builder.append(c)
    }
    return builder.toString()
}

/**
 * Parses an unsigned decimal number with an optional leading '+'. An empty string, a lone '+', a
 * '-' sign or any non-digit character gives null. Character.digit also accepts non-ASCII Unicode
 * decimal digits, so those parse too.
 */
fun String.parseLongOrNull(): ULong? {
    val radix = 10
    val length = this.length
    if (length == 0) return null

    val start: Int

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading sign
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    // The first limit is ULong.MAX_VALUE / 36. When the result first exceeds it, the limit is
    // swapped once for MAX_VALUE / 10, and exceeding that as well means the next multiply would
    // overflow. If the limit has already been swapped, any further excess returns null.
    val limitForMaxRadix = ULong.MAX_VALUE / 36uL
    var limitBeforeMul = limitForMaxRadix
    val uradix = radix.toULong()
    var result = 0uL

    for (index in start until length) {
        val digit = Character.digit(this[index].code, radix)
        if (digit < 0) return null

        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }

        val resultTimesRadix = result * uradix
        result = resultTimesRadix + digit.toUInt()
        // For 18446744073709551616 the prefix 1844674407370955161 equals MAX_VALUE / 10, so it
        // passes the limit check. The multiply gives 18446744073709551610, and adding 6 wraps to
        // 0, which is below that product, so the result is null. With a final digit of 5 the
        // result is ULong.MAX_VALUE instead.
        if (result < resultTimesRadix) return null // overflow on adding the digit
    }

    return result
}

/**
 * Looks up Analytics from this resolver with no parameters, unwraps the call result and sends the
 * event. A result that is not Analytics fails at the cast. trackScreenView and both trackEvent
 * forms all end here.
 */
fun resolution.ComponentResolver.applyToService(input: analytics.event.EventSink) {
    (CallResult.unwrap(get(app.analytics.Analytics::class, Unit, injection.ParametersHolder())) as app.analytics.Analytics).send(input)
}

fun resolution.ComponentResolver.trackScreenView(input: analytics.event.EventSink) = applyToService(input)

fun resolution.ComponentResolver.trackEvent(input: analytics.event.EventSink) = applyToService(input)

/**
 * Goes through the global resolver from geomap.getResolver() rather than a passed-in one.
 */
fun analytics.event.EventSink.trackEvent() = geomap.getResolver().applyToService(this)

fun <T> kotlinx.coroutines.flow.Flow<T>.withProjectTag(currentProjectTagProvider: content.async.TagProvider): kotlinx.coroutines.flow.Flow<T> {
    return content.async.WaitForApplyFlow(this, currentProjectTagProvider)
}

suspend fun <T, V> withCoroutineContext(
    context: CoroutineContext,
    value: V,
    countOrElement: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = v_2.c(context, countOrElement)
    // Runs block with value as a coroutine that starts in the caller's frame, without
    // interception. Whatever v_2.c returned is handed to v_2.a in finally, so that call runs
    // whether block returns, suspends or throws.
    try {
        block.startCoroutineUninterceptedOrReturn(value, zl.y_2(uCont, context))
    } finally {
        v_2.a(context, oldValue)
    }
}

/**
 * Only 0 and 1 map to a Boolean. -1 and every other byte give null, so a byte such as 2 reads the
 * same as an encoded null.
 */
inline fun Byte.toBoolean(): Boolean? {
    return when (this) {
        0.toByte() -> false
        1.toByte() -> true
        (-1).toByte() -> null
        else ->  null
    }
}

/**
 * Inverse of Byte.toBoolean: null is stored as -1, and all three values round-trip.
 */
inline fun Boolean?.toByte(): Byte {
    return when (this) {
        false -> 0.toByte()
        true -> 1.toByte()
        null -> (-1).toByte()
    }
}

/**
 * Defaults to capacity 0, a rendezvous channel in which each send suspends until a receiver takes
 * the element.
 */
fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND,
): kotlinx.coroutines.channels.Channel<E> = kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow)

/**
 * Maps each query key to its first value parsed as JSON. For ?n=5&s=abc, n becomes the number 5,
 * while abc fails to parse and becomes the string "abc". A key whose value is null is dropped by
 * mapNotNull.
 */
inline fun Uri.queryParamsToMap(json: kotlinx.serialization.json.Json): Map<String, JsonElement> {
    return queryParameterNames
        .mapNotNull { queryKey ->
            val queryParam = getQueryParameter(queryKey)
            try {
                queryParam?.let {
                    queryKey to json.parseToJsonElement(queryParam)
                }
            } catch (e: Throwable) {
                // Values that are not valid JSON are read as JSON strings
                queryParam?.let {
                    queryKey to JsonPrimitive(queryParam)
                }
            }
        }
        .toMap()
}

fun binding.ComponentRegistrar.provideWidget(
        widgetKey: WidgetCollectionConfiguration.Instance.WidgetKey,
        factory: (resolution.ComponentResolver, injection.ParametersHolder) -> app.widget.WidgetFactory
) {
    // Registers factory as a provider binding for WidgetFactory, with widgetKey as the qualifier.
    bind(app.widget.WidgetFactory::class, binding.ComponentKind.PROVIDER, widgetKey, factory)
}

fun String.capitalize(): String {
    // An empty string returns itself through the non-local return in getOrElse. Only a first
    // character in 'a'..'z' is upper-cased, so "ébc" and "1bc" come back unchanged.
    val c = this.getOrElse(0) { return this }
    return if (c in 'a'..'z') Character.toUpperCase(c) + substring(1) else this
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun Char.toCharClass(): Byte {
    // Characters with codes 0 to 125 index the JSON token table. '~' (126) and every higher
    // character map to 0.
    return if (this < '~') {
        kotlinx.serialization.json.internal.CharMappings.CHAR_TO_TOKEN[this.code]
    } else {
        0
    }
}

fun Int.applyAlpha(alpha: Int): Int {
    // Scales this color's alpha by alpha/255 using integer division. An opaque 255 with alpha 128
    // gives 128, and 200 with 128 gives 25600 / 255 = 100.
    val newAlpha = Color.alpha(this) * alpha / 255
    return z.a_2.b(this, newAlpha)
}

fun kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker.resolveUnderlyingType(
    visitedTypes: HashSet<kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker>
): kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker? =
    kotlin.reflect.jvm.internal.impl.types.ExpandedTypeUtilsKt.computeExpandedTypeForInlineClass(
        kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext.INSTANCE, this)

fun copyValueParameters(
    newValueParameterTypes: ArrayList<KotlinType>,
    oldValueParameters: Collection<ValueParameterDescriptor>,
    newOwner: kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
): ArrayList<ValueParameterDescriptorImpl> {
    // Builds one new parameter per pair of new type and old parameter. zip stops at the shorter
    // list, so three types with two old parameters give two results. Index, annotations, name,
    // default-value flag, crossinline, noinline and source come from the old parameter; the type
    // comes from the new list.
    val parameterPairs = newValueParameterTypes.zip(oldValueParameters)
    return parameterPairs.mapTo(ArrayList(parameterPairs.size)) { (outType, oldParameter) ->
        ValueParameterDescriptorImpl(
                newOwner,
                null,
                oldParameter.index,
                oldParameter.annotations,
                oldParameter.name,
                outType,
                oldParameter.declaresDefaultValue(),
                oldParameter.isCrossinline,
                oldParameter.isNoinline,
                if (oldParameter.varargElementType != null) {
                    // A vararg parameter gets its element type recomputed from the new array type,
                    // using the built-ins of newOwner's module, so the element type follows the
                    // new type rather than the old one.
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(outType)
                } else {
                    null
                },
                oldParameter.source)
    }
}

@Throws(FileNotFoundException::class)
fun openArchive(tmpDataFile: net.lingala.zip4j.model.ZipModel): net.lingala.zip4j.io.inputstream.SplitFileInputStream = if (tmpDataFile.zipFile.name.endsWith(".zip.001")) {
    net.lingala.zip4j.io.inputstream.NumberedSplitFileInputStream(tmpDataFile.zipFile
            )
} else {
    net.lingala.zip4j.io.inputstream.ZipStandardSplitFileInputStream(tmpDataFile.zipFile,
            tmpDataFile.isSplitArchive,
            tmpDataFile.endOfCentralDirectoryRecord.numberOfThisDisk)
}

fun View.resolveStyleColor(@AttrRes attrRes: Int): Int {
    return com.google.android.material.color.MaterialColors.getColor(this, attrRes)
}

fun app.install.LocalStorageScope.resolveStorageKey(): app.install.StorageKey {
    return app.install.StorageKey.of(this)
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
fun <T> Continuation<T>.getReusableCancellableContinuation(): kotlinx.coroutines.CancellableContinuationImpl<T> {
    if (this is kotlinx.coroutines.internal.DispatchedContinuation<*>) {
        @Suppress("UNCHECKED_CAST")
        val cancellable = (this as kotlinx.coroutines.internal.DispatchedContinuation<T>).claimReusableCancellableContinuation()
        // A continuation claimed from the dispatched continuation is reused only when its state
        // can be reset. Otherwise a fresh one is created.
        if (cancellable != null && cancellable.resetStateReusable())
            return cancellable

        return kotlinx.coroutines.CancellableContinuationImpl(this, 2) // reusable cancellable mode
    }

    return kotlinx.coroutines.CancellableContinuationImpl(this, 1) // cancellable mode
}

fun kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor.findSuperClassDescriptor(): LazyJavaStaticClassScope? {
    // First supertype other than Any whose descriptor is of kind 1 or 3
    var superClass: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor? = null
    for (supertype in defaultType.constructor.supertypes) {
        if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) continue
        val descriptor = supertype.constructor.declarationDescriptor
        if (kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isClassOrEnumClass(descriptor)) {
            superClass = descriptor as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
            break
        }
    }
    if (superClass == null) return null

    // If the found class's static scope is a LazyJavaStaticClassScope, that scope is the result.
    // Otherwise the search repeats from that class, so for C : B : A with B's scope of another
    // kind, A's scope is checked next. Null means no such supertype was left.
    val scope = superClass.staticScope
    return (scope as? LazyJavaStaticClassScope) ?: superClass.findSuperClassDescriptor()
}

fun readPropertySignature(
    proto: kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property,
    nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver,
    typeTable: kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable,
    processAnnotations: Boolean,
    requireHasFieldInPublicSignature: Boolean,
    processDelegateFunction: Boolean
): kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature? {
    // A proto with no JVM property-signature extension gives null before any flag is looked at.
    val signature = kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt.getExtensionOrNull(proto, kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.propertySignature) ?: return null

    // processAnnotations takes precedence: requireHasFieldInPublicSignature is then ignored, and
    // processDelegateFunction is used only in this branch.
    if (processAnnotations) {
        val kotlinSignature = kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, processDelegateFunction) ?: return null
        return (kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature.Companion as kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature.Companion).fromJvmMemberSignature(kotlinSignature)
    }

    // Flag bit 2 marks that the signature carries a synthetic method
    if (requireHasFieldInPublicSignature && signature.hasSyntheticMethod()) {
        val syntheticMethod = signature.syntheticMethod
        val name = nameResolver.getString(syntheticMethod.name)
        val desc = nameResolver.getString(syntheticMethod.desc)
        return (kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature.Companion as kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature.Companion).fromMethodNameAndDesc(name, desc)
    }

    // Reached when processAnnotations is false and either requireHasFieldInPublicSignature is
    // false or no synthetic method is recorded.
    return null
}

/**
 * With its defaults, both branches of readPropertySignature are skipped and the result is null.
 * Callers must set processAnnotations or requireHasFieldInPublicSignature to get a non-null
 * signature.
 */
fun readPropertySignatureDefaultArgs(
    proto: kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property,
    nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver,
    typeTable: kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable,
    processAnnotations: Boolean = false,
    requireHasFieldInPublicSignature: Boolean = false,
    processDelegateFunction: Boolean = true
): kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature? {
    return readPropertySignature(
        proto,
        nameResolver,
        typeTable,
        processAnnotations,
        requireHasFieldInPublicSignature,
        processDelegateFunction
    )
}

fun isCallableAccessible(callable: KProperty<*>): Boolean {
    // A missing field, getter or setter counts as accessible
    return if (callable is kotlin.reflect.KMutableProperty<*>) {
        callable.javaField?.isAccessible != false &&
        callable.getter.javaMethod?.isAccessible != false &&
        callable.setter.javaMethod?.isAccessible != false
    }
    else {
        callable.javaField?.isAccessible != false &&
        callable.getter.javaMethod?.isAccessible != false
    }
}

/**
 * Returns true if the class is a companion object whose outer class id is in the mapped set.
 */
fun kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor.isMappedCompanionObject(): Boolean {
    if (kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isCompanionObject(this)) {
        val classId = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(this)
        if (kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping.INSTANCE.classIds.contains(classId?.outerClassId)) {
            return true
        }
    }
    return false
}

inline fun String.isAsciiUpperAt(index: Int): Boolean {
    // index must lie within the string; an out-of-range index throws
    // StringIndexOutOfBoundsException.
    val c = this[index]
    return c in 'A'..'Z'
}

/**
 * Composites [overlayColor], with its alpha scaled by [alphaMod], over [this] color.
 *
 * @param overlayColor The color drawn on top.
 * @param alphaMod The factor applied to the overlay's alpha.
 * @return The resulting blended color.
 */
fun Int.blendColorWithAlpha(@ColorInt overlayColor: Int, alphaMod: Float): Int {
    // An overlay alpha of 200 with alphaMod 0.5 becomes 100 after rounding.
    val alpha = Math.round(Color.alpha(overlayColor) * alphaMod)
    return z.a_2.a(z.a_2.b(overlayColor, alpha), this)
}

fun resolution.ComponentResolver.resolveService(): analytics.provider.AnalyticsProvider {
    // Same lookup as applyToService, but for AnalyticsProvider, which is returned to the caller. A
    // non-matching result fails at the cast.
    return CallResult.unwrap(get(analytics.provider.AnalyticsProvider::class, Unit, injection.ParametersHolder())) as analytics.provider.AnalyticsProvider
}

fun createCallbackFragment(content: () -> Unit): androidx.fragment.app.FragmentOnAttachListener {
    // The fragment receives a reference that points back to itself
    val fragmentRef = Ref.ObjectRef<app.setup.OneShotAttachListener>()
    val fragment = app.setup.OneShotAttachListener(fragmentRef, content)
    // The listener is built before its own reference is filled in, so fragmentRef.element is still
    // null while the OneShotAttachListener constructor runs.
    fragmentRef.element = fragment
    return fragment
}

fun String.parseColorHex(): Int {
    // Moves the trailing alpha pair to the front: RRGGBBAA -> #AARRGGBB
    if (length in 8..9) {
        val alpha: String = takeLast(2)
        var color: String = dropLast(2)

        // For "FF000080", alpha is "80" and the rest is "FF0000", giving "#80FF0000". For
        // "#FF000080", the '#' is first dropped from "#FF0000", giving the same string.
        color = if (!startsWith("#")) {
            "#$alpha$color"
        } else {
            color = color.drop(1)
            "#$alpha$color"
        }

        try {
            return Color.parseColor(color)
        } catch (t: Throwable) {
            logging.Logger2.error(geomap.getResolver().logger, "Couldn't parse color \"$color\"", t, arrayOf(), 2)
        }
    }

    // Strings shorter than 8 or longer than 9 characters fall back to opaque white. So do strings
    // that Color.parseColor rejects, after the error is logged.
    return Color.parseColor("#FFFFFFFF")
}

/**
 * Samples this matrix through [polygon] into a new matrix of [width] x [height],
 * nudging points that fall just outside the source back onto its border.
 */
@Throws(com.google.zxing.NotFoundException::class)
fun com.google.zxing.common.BitMatrix.warpBitmap(
    width: Int,
    height: Int,
    polygon: n7.g_2
): com.google.zxing.common.BitMatrix {
    // Check if dimension are correctly positive
    if (width <= 0 || height <= 0) {
        throw com.google.zxing.NotFoundException.getNotFoundInstance()
    }

    // Create the target matrix
    val target = com.google.zxing.common.BitMatrix(width, height)
    // Each output pixel takes two floats, x then y, so a row of width 3 needs 6 slots.
    val lenRow = 2 * width

    // Output is processed line per line
    for (j in 0 until height) {
        val outputCoordinates = FloatArray(lenRow)
        // Points are sampled at pixel centres: for width 3 and j = 1 the row is (0.5, 1.5), (1.5,
        // 1.5), (2.5, 1.5).
        val y = 0.5f + j.toFloat()

        for (i in 0 until lenRow step 2) {
            outputCoordinates[i] = 0.5f + (i / 2).toFloat()
            outputCoordinates[i + 1] = y
        }

        // len is one less than the array size, so loops that read index k and k + 1 stop while k +
        // 1 is still in range.
        val len = outputCoordinates.size - 1

        // Apply the perspective transform to every point
        var j1 = 0
        while (j1 < len) {
            val x = outputCoordinates[j1]
            val y1 = outputCoordinates[j1 + 1]

            val denominator = polygon.c * x + polygon.f * y1 + polygon.i
            outputCoordinates[j1] = (polygon.a * x + polygon.d * y1 + polygon.g) / denominator
            outputCoordinates[j1 + 1] = (polygon.b * x + polygon.e * y1 + polygon.h) / denominator
            j1 += 2
        }
        val maxX = this.width
        val maxY = this.height
        var hasMaxXMaxY = true

        // Nudge points from the start while they sit on or just outside the border
        var numPoint = 0
        // The scan continues while the last point needed a nudge on either axis and stops at the
        // first point that needed none. toInt truncates toward zero, so with a source width of 100
        // an x of -0.7 becomes 0 and is left alone. An x of -1.2 becomes -1 and is set to 0, and
        // 100.3 becomes 100 and is set to 99.
        while (numPoint < len && hasMaxXMaxY) {
            val x: Int = outputCoordinates[numPoint].toInt()
            val y1 = outputCoordinates[numPoint + 1].toInt()

            // A point more than one pixel outside the source, such as x = -2 or x = maxX + 1,
            // aborts the sampling instead of being nudged.
            if ((x < -1) || (x > maxX) || (y1 < -1) || (y1 > maxY)) {
                throw com.google.zxing.NotFoundException.getNotFoundInstance()
            } else if (x == -1) {
                outputCoordinates[numPoint] = 0f
                hasMaxXMaxY = true
            } else if (x == maxX) {
                outputCoordinates[numPoint] = (maxX - 1).toFloat()
                hasMaxXMaxY = true
            } else {
                hasMaxXMaxY = false
            }
            if (y1 == -1) {
                outputCoordinates[numPoint + 1] = 0f
                hasMaxXMaxY = true
            } else if (y1 == maxY) {
                outputCoordinates[numPoint + 1] = (maxY - 1).toFloat()
                hasMaxXMaxY = true
            }

            numPoint += 2
        }

        // Repeat logic from the end of the row backwards
        hasMaxXMaxY = true
        // The backward pass covers points at the end of the row. Points in the middle that neither
        // pass reached are checked only by the read below.
        for (i in outputCoordinates.size - 2 downTo 0 step 2) {
            if (!hasMaxXMaxY) {
                break
            }
            val x = outputCoordinates[i].toInt()
            val y1 = outputCoordinates[i + 1].toInt()

            if ((x < -1) || (x > maxX) || (y1 < -1) || (y1 > maxY)) {
                throw com.google.zxing.NotFoundException.getNotFoundInstance()
            } else if (x == -1) {
                outputCoordinates[i] = 0f
                hasMaxXMaxY = true
            } else if (x == maxX) {
                outputCoordinates[i] = (maxX - 1).toFloat()
                hasMaxXMaxY = true
            } else {
                hasMaxXMaxY = false
            }
            if (y1 == -1) {
                outputCoordinates[i + 1] = 0f
                hasMaxXMaxY = true
            } else if (y1 == maxY) {
                outputCoordinates[i + 1] = (maxY - 1).toFloat()
                hasMaxXMaxY = true
            }
        }

        // Fill the target row with the bits set at the sampled points
        var i = 0
        // i / 2 is the output column, since i steps over (x, y) pairs. A read that throws
        // ArrayIndexOutOfBoundsException is reported as NotFoundException, like the border checks.
        while (i < len) {
            try {
                if (this.get(
                        outputCoordinates[i].toInt(),
                        outputCoordinates[i + 1].toInt()
                    )
                ) {
                    target.set(i / 2, j)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw com.google.zxing.NotFoundException.getNotFoundInstance()
            }
            i += 2
        }
    }
    return target
}

fun com.allevan.lorroren.color.Color.resolveColor(): Int {
    // The light value is used unless dark mode is on and a dark value exists. A null dark value
    // falls back to light even in dark mode.
    val useAlternative = appearance.DarkModeHelper.isDarkMode()
    var resolved = light
    if (useAlternative) {
        dark?.let { resolved = it }
    }
    return resolved
}

class CoreUtils : p_2, y1_2<Any> {
    override fun a(): Any {
        return ha_2.s.a().b().toInt()
    }

    @Throws(WriterException::class)
    override fun d(contents: String, format: com.google.zxing.BarcodeFormat, width: Int, height: Int): com.google.zxing.common.BitMatrix {
        // The writer is chosen by the position of format in BarcodeFormat, not by its name, so the
        // branches depend on the enum's order. Ordinals with no branch, such as 9, 12 and 13,
        // throw IllegalArgumentException before anything is encoded.
        val writer: com.google.zxing.Writer = when (format.ordinal) {
            0 -> com.google.zxing.aztec.AztecWriter()
            1 -> com.google.zxing.oned.CodaBarWriter()
            2 -> com.google.zxing.oned.Code39Writer()
            3 -> com.google.zxing.oned.Code93Writer()
            4 -> com.google.zxing.oned.Code128Writer()
            5 -> com.google.zxing.datamatrix.DataMatrixWriter()
            6 -> com.google.zxing.oned.EAN8Writer()
            7 -> com.google.zxing.oned.EAN13Writer()
            8 -> com.google.zxing.oned.ITFWriter()
            10 -> com.google.zxing.pdf417.PDF417Writer()
            11 -> QRCodeWriter()
            14 -> com.google.zxing.oned.UPCAWriter()
            15 -> com.google.zxing.oned.UPCEWriter()
            else -> throw IllegalArgumentException("No encoder available for format " + format.toString())
        }
        return writer.encode(contents, format, width, height)
    }

    companion object {
        /**
         * Created once when the companion is initialised, and exposed to Java as a static field.
         */
        @JvmField
        val INSTANCE = CoreUtils()

        // The file's functions as the other files call them, CoreUtils.x(...), from Java and Kotlin alike.

        @JvmStatic
        fun applyToService(resolver: resolution.ComponentResolver, event: analytics.event.EventSink) = resolver.applyToService(event)

        @JvmStatic
        fun provideWidget(
            registrar: binding.ComponentRegistrar,
            widgetKey: WidgetCollectionConfiguration.Instance.WidgetKey,
            factory: (resolution.ComponentResolver, injection.ParametersHolder) -> app.widget.WidgetFactory
        ) = registrar.provideWidget(widgetKey, factory)

        @JvmStatic
        fun parseColorHex(hex: String) = hex.parseColorHex()

        @JvmStatic
        fun resolveColor(color: com.allevan.lorroren.color.Color) = color.resolveColor()

        @JvmStatic
        fun resolveService(resolver: resolution.ComponentResolver) = resolver.resolveService()

        @JvmStatic
        fun createCallbackFragment(content: () -> Unit) = app.utils.createCallbackFragment(content)

        /**
         * dependencies and container both return the same global resolver.
         */
        @JvmStatic
        fun dependencies(): resolution.ComponentResolver = geomap.getResolver()

        @JvmStatic
        fun container(): resolution.ComponentResolver = geomap.getResolver()

        @JvmStatic
        fun throwOnFailure(result: Any?) = geomap.throwOnFailure(result)

        @JvmStatic
        fun applyFileAttributes(path: java.nio.file.Path, attributes: ByteArray?) =
            net.lingala.zip4j.util.FileUtils.setFileAttributes(path, attributes)
    }
}
