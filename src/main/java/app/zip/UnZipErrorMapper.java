/*
 * Suspending error stage for a flow. invoke builds a fresh mapper for each failure, stores the
 * cause in error and runs invokeSuspend at once. invokeSuspend never returns normally: it always
 * ends by throwing an UnZipException.
 */
package app.zip;

import geomap.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps flow errors: an UnZipException is rethrown as is, anything else is
 * wrapped in UnZipException.UnknownException.
 */
@DebugMetadata(c = "com.allevan.toolkit.zip.ZipClientKt$unZipFlow$$inlined$mapErrorNotType$1", f = "ZipClient.kt", l = {}, m = "invokeSuspend")
public final class UnZipErrorMapper extends SuspendLambda implements Function3<FlowCollector<?>, Throwable, Continuation<? super Unit>, Object> {
    // Set by invoke before invokeSuspend reads it. Each failure gets its own instance, so this
    // field is not shared between errors.
    public Throwable error;

    public UnZipErrorMapper(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(FlowCollector<?> flowCollector, Throwable cause, Continuation<? super Unit> continuation) {
        UnZipErrorMapper mapper = new UnZipErrorMapper(continuation);
        mapper.error = cause;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Throws if the resume value carries a failure, before the stored error is examined.
            CoroutineUtils.throwOnFailure(result);
            Throwable error = this.error;
            if (error instanceof UnZipException) {
                throw error;
            }
            // Example: an IOException becomes an UnknownException whose message is the prefix
            // followed by the IOException's text.
            throw new UnZipException.UnknownException(error);
        } catch (Throwable thrown) {
            // Both the rethrown error and the wrapper pass through here. UnZipException is
            // checked, and the generic cast lets it leave invokeSuspend.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
