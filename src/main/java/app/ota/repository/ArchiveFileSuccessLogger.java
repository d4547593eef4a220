/*
 * Success stage of the archive download flow: when invoked with a downloaded file, it writes one
 * info line naming the OTA content through the repository's logger.
 */
package app.ota.repository;

import geomap.CoroutineUtils;

import com.allevan.core.content.ota.OTAContent;

import ej.p_2;

import java.io.File;

import logging.Logger2;

import logging.Logger2;

import ti.o_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zi.i_2;

@DebugMetadata(
        c = "com.allevan.core.content.ota.repository.RemoteOTARepository$getArchiveFile$4",
        f = "RemoteOTARepository.kt",
        l = {},
        m = "invokeSuspend")
public final class ArchiveFileSuccessLogger extends i_2 implements p_2<Object, Object, Object> {
    public final RemoteOTARepository repository;
    public final OTAContent content;

    public ArchiveFileSuccessLogger(RemoteOTARepository repository, OTAContent content, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.content = content;
    }

    // u builds a fresh instance through x and runs its body at once. The file argument is cast to
    // File, but neither x nor z reads it, so the log names the content, not the file.
    @Override
    public final Object u(Object file, Object completion) {
        return ((ArchiveFileSuccessLogger) (Object) this.x((File) file, (Continuation) completion)).z(o_2.a);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<o_2> x(Object file, Continuation<?> completion) {
        ArchiveFileSuccessLogger successLogger = new ArchiveFileSuccessLogger(this.repository, this.content, (Continuation) completion);
        return (Continuation<o_2>) (Continuation) successLogger;
    }

    // z has no suspension point: it checks the incoming result, logs, and returns o_2.a in a
    // single pass.
    @Override
    public final Object z(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Logger2 logger = this.repository.logger;
        String message = "Success download OTA Content: " + this.content;
        Object[] args = new Object[0];
        Logger2.info(logger, message, args);
        return o_2.a;
    }
}
