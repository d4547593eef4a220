/*
 * Validates each directory produced by the unzip stage against the version and schema passed to
 * open. The instance built in open is a template; create copies the opener, archive and expected
 * numbers into a new instance and stores the incoming directory. invokeSuspend reads version.json
 * from that directory as UTF-8, decodes it with the opener's Json into a VersionConfiguration, and
 * returns Unit when both numbers match. A mismatch throws the matching ArchiveOpenerException
 * subtype, while read or decode failures propagate for the downstream MalformedErrorMapper to
 * wrap.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;
import com.allevan.core.content.archive.VersionConfiguration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import geomap.CoroutineUtils;
import kotlin.io.FilesKt;

import java.io.File;

import kotlinx.serialization.KSerializer;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Checks the archive's version.json against the expected version and schema
@DebugMetadata(c = "com.allevan.core.content.archive.ConcreteContentArchiveOpener$open$4", f = "ConcreteContentArchiveOpener.kt", l = {}, m = "invokeSuspend")
public final class VersionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the upstream element; it must be a File, otherwise the cast in invokeSuspend fails.
    public Object directory;
    public final ConcreteContentArchiveOpener opener;
    public final ContentArchive zip;
    public final int expectedVersion;
    public final int expectedSchema;

    public VersionCheck(ConcreteContentArchiveOpener concreteContentArchiveOpener, ContentArchive contentArchive, int version, int schema, Continuation<? super VersionCheck> continuation) {
        super(2, (Continuation) continuation);
        this.opener = concreteContentArchiveOpener;
        this.zip = contentArchive;
        this.expectedVersion = version;
        this.expectedSchema = schema;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VersionCheck) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        VersionCheck versionCheck = new VersionCheck(this.opener, this.zip, this.expectedVersion, this.expectedSchema, (Continuation) continuation);
        versionCheck.directory = obj;
        return (Continuation<Unit>) (Continuation) versionCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineUtils.throwOnFailure(obj);
            File dir = (File) this.directory;
            ConcreteContentArchiveOpener opener = this.opener;
            File file = new File(dir, "version.json");
            KSerializer<VersionConfiguration> serializer = VersionConfiguration.Companion.serializer();
            // A missing file or unreadable text fails here and is later labelled malformed.
            String text = FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
            VersionConfiguration configuration = opener.json.decodeFromString(serializer, text);
            int version = configuration.version;
            ContentArchive archive = this.zip;
            int expectedVersion = this.expectedVersion;
            // Version is compared before schema, so when both differ only WrongVersionException is
            // thrown.
            if (version != expectedVersion) {
                throw new ArchiveOpenerException.WrongVersionException(version, expectedVersion, archive);
            }
            int expectedSchema = this.expectedSchema;
            int schema = configuration.schema;
            // Example: expected schema 2 and a file with schema 3 give WrongSchemaException(3, 2,
            // archive), with the actual value first.
            if (schema != expectedSchema) {
                throw new ArchiveOpenerException.WrongSchemaException(schema, expectedSchema, archive);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, including the checked mismatch types, without wrapping
            // it here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
