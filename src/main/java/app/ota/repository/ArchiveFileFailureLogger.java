/*
 * Failure stage of the archive download flow. When invoked with a throwable, it logs that
 * throwable together with the OTA content through the repository's logger. It then rethrows the
 * same throwable, so logging never swallows the error.
 */
package app.ota.repository;

import geomap.CoroutineUtils;

import com.allevan.core.content.ota.OTAContent;

import ej.q_2;

import logging.Logger2;

import logging.Logger2;

import ti.o_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zi.i_2;

@DebugMetadata(
        c = "com.allevan.core.content.ota.repository.RemoteOTARepository$getArchiveFile$5",
        f = "RemoteOTARepository.kt",
        l = {},
        m = "invokeSuspend")
public final class ArchiveFileFailureLogger extends i_2 implements q_2<Object, Object, Object, Object> {
    public Throwable cause;
    public final RemoteOTARepository repository;
    public final OTAContent content;

    public ArchiveFileFailureLogger(RemoteOTARepository repository, OTAContent content, Continuation completion) {
        super(3, completion);
        this.repository = repository;
        this.content = content;
    }

    // g does not reuse this instance. It copies repository and content into a new logger bound to
    // the given completion, stores the cause on that copy, and runs its body.
    @Override
    public final Object g(Object flowCollector, Object cause, Object completion) {
        ArchiveFileFailureLogger failureLogger = new ArchiveFileFailureLogger(this.repository, this.content, (Continuation) completion);
        failureLogger.cause = (Throwable) cause;
        failureLogger.z(o_2.a);
        // unreachable: z always throws
        throw null;
    }

    @Override
    public final Object z(Object result) {
        // Everything thrown in the try, including the logged cause, is caught and rethrown
        // unchanged through sneakyThrow, so a checked exception leaves z unwrapped.
        try {
            CoroutineUtils.throwOnFailure(result);
            Throwable it = this.cause;
            Logger2 logger = this.repository.logger;
            String message = "Failed to download OTA Content: " + this.content;
            Object[] args = new Object[0];
            Logger2.error(logger, message, it, args, 2);
            throw it;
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
