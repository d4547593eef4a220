/*
 * Serves as the first error mapper of the opener's flow, placed right after the unzip stage.
 * invoke creates a new instance carrying the thrown error as cause and runs invokeSuspend
 * immediately, which always throws. An error from the upstream stages or from extraction becomes
 * OpenException, unless it is already an ArchiveOpenerException.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import geomap.CoroutineUtils;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Wraps any error that is not already an ArchiveOpenerException into an OpenException
@DebugMetadata(c = "com.allevan.core.content.archive.ConcreteContentArchiveOpener$open$$inlined$mapErrorNotType$1", f = "ConcreteContentArchiveOpener.kt", l = {}, m = "invokeSuspend")
public final class OpenErrorMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final ContentArchive archive;

    // The continuation is null for the instance made in open; invoke passes the real one.
    public OpenErrorMapper(Continuation continuation, ContentArchive contentArchive) {
        super(3, continuation);
        this.archive = contentArchive;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        OpenErrorMapper openErrorMapper = new OpenErrorMapper((Continuation) obj3, this.archive);
        openErrorMapper.cause = (Throwable) obj2;
        return openErrorMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            Throwable th = this.cause;
            // Passing it through stops an already typed ArchiveOpenerException from being wrapped
            // a second time inside an OpenException.
            if (th instanceof ArchiveOpenerException) {
                throw th;
            }
            throw new ArchiveOpenerException.OpenException(this.archive, th);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
