/*
 * Serves as the last error mapper of the opener's flow, after the ArchiveFileFlow stage. invoke
 * copies the mapper with the thrown error stored as cause and runs it straight away, and
 * invokeSuspend always ends in a throw. Errors from earlier stages have already passed through a
 * mapper that throws ArchiveOpenerException, so they pass through here, and only errors raised by
 * the final stage become MoveException.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import geomap.CoroutineUtils;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Wraps any error that is not already an ArchiveOpenerException into a MoveException
@DebugMetadata(c = "com.allevan.core.content.archive.ConcreteContentArchiveOpener$open$$inlined$mapErrorNotType$3", f = "ConcreteContentArchiveOpener.kt", l = {}, m = "invokeSuspend")
public final class MoveErrorMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final ContentArchive archive;

    public MoveErrorMapper(Continuation continuation, ContentArchive contentArchive) {
        super(3, continuation);
        this.archive = contentArchive;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MoveErrorMapper moveErrorMapper = new MoveErrorMapper((Continuation) obj3, this.archive);
        moveErrorMapper.cause = (Throwable) obj2;
        return moveErrorMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            Throwable th = this.cause;
            if (th instanceof ArchiveOpenerException) {
                throw th;
            }
            throw new ArchiveOpenerException.MoveException(this.archive, th);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
