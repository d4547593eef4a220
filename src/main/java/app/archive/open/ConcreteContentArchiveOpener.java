/*
 * Builds the flow that opens a content archive as a chain of stages, each paired with an error
 * mapper: an upstream stage whose elements ArchiveUnzipper extracts, a version and schema check on
 * the extracted directory, and a final ArchiveFileFlow stage given the target file. Every mapper
 * rethrows ArchiveOpenerException unchanged, so a failure keeps the label of the first mapper
 * after its stage. An error up to extraction becomes OpenException, a bad version.json
 * MalformedArchiveException, and a final-stage failure MoveException.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

import app.zip.Unzipper;

import kotlin.coroutines.Continuation;
import geomap.CoroutineUtils;
import kotlinx.serialization.json.Json;

import java.io.File;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.j0_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.u0_2;

public final class ConcreteContentArchiveOpener implements ContentArchiveOpener {
    /**
     * Read by VersionCheck to decode version.json.
     */
    public final Json json;
    public final Unzipper zipClient;

    public ConcreteContentArchiveOpener(Unzipper unzipper, Json jsonCodec) {
        this.zipClient = unzipper;
        this.json = jsonCodec;
    }

    @Override // ContentArchiveOpener
    public final l_2<File> open(int version, int schema, ContentArchive contentArchive, File file) {
        ArchiveUnzipper archiveUnzipper = new ArchiveUnzipper(this, contentArchive, (Continuation<? super ArchiveUnzipper>) null);
        Flow unzipped = CoroutineUtils.flatMapConcat(new u0_2<>((kotlin.jvm.functions.Function2) (collector, continuation) -> new OpenArchiveCoroutine(this, contentArchive).invoke((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)), archiveUnzipper);
        OpenErrorMapper openErrorMapper = new OpenErrorMapper(null, contentArchive);
        l_2 opened = new l_2(unzipped, openErrorMapper);
        VersionCheck versionCheck = new VersionCheck(this, contentArchive, version, schema, (Continuation<? super VersionCheck>) null);
        j0_2 versionChecked = new j0_2(opened, versionCheck);
        MalformedErrorMapper malformedErrorMapper = new MalformedErrorMapper(null, contentArchive);
        l_2 validated = new l_2(versionChecked, malformedErrorMapper);
        ArchiveFileFlow moved = new ArchiveFileFlow(validated, this, file, contentArchive);
        MoveErrorMapper moveErrorMapper = new MoveErrorMapper(null, contentArchive);
        return new l_2(moved, moveErrorMapper);
    }
}
