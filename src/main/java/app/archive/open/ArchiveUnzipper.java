/*
 * Supplies, for each element emitted upstream in the opener's flow, a flow that extracts the
 * opener's archive file into a directory. The instance created in open holds only the opener and
 * the archive. create copies those into a fresh instance and stores the incoming element.
 * invokeSuspend unpacks that element as password and destination directory, builds an UnZipFlow
 * from the opener's zipClient, wraps it and pairs it with an UnZipErrorMapper.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

import app.zip.UnZipErrorMapper;
import app.zip.UnZipFlow;
import app.zip.Unzipper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import geomap.CoroutineUtils;

import java.io.File;

import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.u0_2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.core.content.archive.ConcreteContentArchiveOpener$open$2", f = "ConcreteContentArchiveOpener.kt", l = {}, m = "invokeSuspend")
public final class ArchiveUnzipper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; holds the upstream element, which must be a Pair of a password string
    // and a destination File, otherwise the casts in invokeSuspend fail.
    public Object tempDir;
    public final ConcreteContentArchiveOpener opener;
    public final ContentArchive zip;

    public ArchiveUnzipper(ConcreteContentArchiveOpener concreteContentArchiveOpener, ContentArchive contentArchive, Continuation<? super ArchiveUnzipper> continuation) {
        super(2, (Continuation) continuation);
        this.opener = concreteContentArchiveOpener;
        this.zip = contentArchive;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ArchiveUnzipper) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per element keeps each element's pair apart from the template built in
        // open.
        ArchiveUnzipper archiveUnzipper = new ArchiveUnzipper(this.opener, this.zip, (Continuation) continuation);
        archiveUnzipper.tempDir = obj;
        return (Continuation<Unit>) (Continuation) archiveUnzipper;
    }

    // Unzips the archive into the temporary directory with the given password
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Pair archiveTempDir = (Pair) this.tempDir;
        String password = (String) archiveTempDir.getFirst();
        File dir = (File) archiveTempDir.getSecond();
        Unzipper zipClient = this.opener.zipClient;
        File originZip = this.zip.file;
        UnZipFlow unZipFlow = new UnZipFlow(zipClient, originZip, dir, password, false);
        u0_2 unZipFlowWrapper = new u0_2<>(unZipFlow);
        UnZipErrorMapper unZipErrorMapper = new UnZipErrorMapper(null);
        return new l_2(unZipFlowWrapper, unZipErrorMapper);
    }
}
