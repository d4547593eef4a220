/*
 * Error-normalising stage of the archive flow. A throwable that is already an ArchiveError is
 * rethrown unchanged, and any other is wrapped in ArchiveError.ArchiveErrors, so every failure
 * leaves this stage as an ArchiveError.
 */
package app.ota.repository;

import geomap.CoroutineUtils;

import app.content.ota.ArchiveError;

import ej.q_2;

import ti.o_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zi.i_2;

@DebugMetadata(
        c = "com.allevan.core.content.ota.repository.RemoteOTARepository$getArchiveFile$$inlined$mapErrorNotType$1",
        f = "RemoteOTARepository.kt",
        l = {},
        m = "invokeSuspend")
public final class GetArchiveFileErrorMapper extends i_2 implements q_2<Object, Object, Object, Object> {
    public Throwable cause;

    public GetArchiveFileErrorMapper(Continuation completion) {
        super(3, completion);
    }

    @Override
    public final Object g(Object flowCollector, Object cause, Object completion) {
        GetArchiveFileErrorMapper mapper = new GetArchiveFileErrorMapper((Continuation) completion);
        mapper.cause = (Throwable) cause;
        mapper.z(o_2.a);
        // unreachable: z always throws
        throw null;
    }

    @Override
    public final Object z(Object result) {
        try {
            CoroutineUtils.throwOnFailure(result);
            Throwable it = this.cause;
            // For example, an IOException becomes ArchiveErrors wrapping it, while an ArchiveError
            // subtype passes through as is, so nothing is wrapped twice.
            if (it instanceof ArchiveError) {
                throw it;
            }
            throw new ArchiveError.ArchiveErrors(it);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
