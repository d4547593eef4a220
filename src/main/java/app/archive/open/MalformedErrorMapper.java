/*
 * Serves as the opener's error mapper after the version check stage. Each invoke builds a fresh
 * instance holding the thrown error as cause and runs invokeSuspend at once, which never returns
 * normally: it either rethrows the cause or throws a new wrapper around it. Letting
 * ArchiveOpenerException through unchanged keeps WrongVersionException, WrongSchemaException and
 * an earlier OpenException from being relabelled as malformed.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import geomap.CoroutineUtils;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Wraps any error that is not already an ArchiveOpenerException into a MalformedArchiveException
@DebugMetadata(c = "com.allevan.core.content.archive.ConcreteContentArchiveOpener$open$$inlined$mapErrorNotType$2", f = "ConcreteContentArchiveOpener.kt", l = {}, m = "invokeSuspend")
public final class MalformedErrorMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final ContentArchive archive;

    public MalformedErrorMapper(Continuation continuation, ContentArchive contentArchive) {
        super(3, continuation);
        this.archive = contentArchive;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the second argument, the error, is used; the first is ignored and the third is the
        // continuation.
        MalformedErrorMapper malformedErrorMapper = new MalformedErrorMapper((Continuation) obj3, this.archive);
        malformedErrorMapper.cause = (Throwable) obj2;
        return malformedErrorMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            Throwable th = this.cause;
            if (th instanceof ArchiveOpenerException) {
                throw th;
            }
            throw new ArchiveOpenerException.MalformedArchiveException(this.archive, th);
        } catch (Throwable thrown) {
            // Needed because ArchiveOpenerException is a checked Throwable and invokeSuspend
            // declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
