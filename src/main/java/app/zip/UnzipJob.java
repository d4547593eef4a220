/*
 * Coroutine body that extracts one zip entry. It opens the archive through SplitStreams and moves
 * to the right split part and the entry's local header offset. It then either creates the
 * directory or streams the decrypted bytes into the resolved file, and copies attributes and the
 * modification time. Each run owns its reader, entry stream and output stream, and closes them on
 * both the success path and the error path. ignoreErrors decides whether a failure is swallowed or
 * rethrown.
 */
package app.zip;

import geomap.CoroutineUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import zipconfig.ReaderConfig;

import net.lingala.zip4j.exception.ZipException;

import zipio.SplitStreams;

import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.model.FileHeader;

import zipstream.ArchiveReader;
import zipstream.DecryptingInputStream;

import net.lingala.zip4j.util.Zip4jUtil;

/**
 * Extracts a single entry of the archive into the extractor's destination directory.
 */
@DebugMetadata(c = "com.allevan.toolkit.zip.TKZipExtractor$createUnzipJob$1", f = "Zip4jExtension.kt", l = {}, m = "invokeSuspend")
public final class UnzipJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    // The archive model the reader is opened from; each copy made by create shares the same
    // reference.
    public final ZipModel zipFile;
    public final ZipExtractor extractor;
    // Header of the single entry this job extracts. It supplies the disk number, local header
    // offset, name, directory flag, attributes and DOS time.
    public final FileHeader encryptedHeaderFile;
    // When true, any failure during extraction is swallowed, and the job completes normally after
    // closing its streams.
    public final boolean ignoreErrors;

    public UnzipJob(ZipModel archiveFile, ZipExtractor zipExtractor, FileHeader fileHeader, boolean ignoreErrors, Continuation<? super UnzipJob> continuation) {
        super(2, (Continuation) continuation);
        this.zipFile = archiveFile;
        this.extractor = zipExtractor;
        this.encryptedHeaderFile = fileHeader;
        this.ignoreErrors = ignoreErrors;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies all four fields into a new instance bound to the given continuation; the scope
        // argument is not kept.
        return (Continuation<Unit>) (Continuation) new UnzipJob(zipFile, extractor, encryptedHeaderFile, ignoreErrors, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs a fresh copy rather than this instance, with Unit as the initial resume value.
        return ((UnzipJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ZipExtractor extractor = this.extractor;
            CoroutineUtils.throwOnFailure(result);
            FileOutputStream outputStream = null;
            ArchiveReader archiveReader = null;
            DecryptingInputStream entryStream = null;
            try {
                archiveReader = SplitStreams.open(zipFile);
                char[] password = extractor.password;
                int bufferSize = extractor.bufferSize;
                Charset charset = Charset.defaultCharset();
                // The platform default charset and the extractor's 256 KiB buffer size configure
                // the decrypting entry stream. That stream reads through archiveReader using the
                // extractor's password.
                ReaderConfig config = new ReaderConfig(charset, bufferSize);
                entryStream = new DecryptingInputStream(archiveReader, password, config);
                // Switch to the split part that holds the entry before seeking to it
                if (archiveReader.splitArchive) {
                    int currentSplitIndex = archiveReader.currentSplitIndex;
                    int diskNumberStart = encryptedHeaderFile.getDiskNumberStart();
                    if (currentSplitIndex != diskNumberStart) {
                        // The part is reopened only when it differs. The index is then updated
                        // here so that later comparisons see the new part.
                        archiveReader.openSplit(diskNumberStart);
                        archiveReader.currentSplitIndex = encryptedHeaderFile.getDiskNumberStart();
                    }
                }
                // The seek targets the file that is now open, so it must follow the split switch;
                // openEntry then starts reading from this position.
                archiveReader.randomAccessFile.seek(encryptedHeaderFile.getOffsetLocalHeader());
                entryStream.openEntry(encryptedHeaderFile);
                String absolutePath = extractor.destinationPath.getAbsolutePath();
                String fileName = encryptedHeaderFile.getFileName();
                // The entry's own name is passed as the output path, so resolveOutputFile uses it
                // as given; for example, destination /out and name docs/a.txt give
                // /out/docs/a.txt.
                File file = ZipExtractor.resolveOutputFile(extractor, encryptedHeaderFile, absolutePath, fileName);
                // Reject entries that would be written outside the destination directory
                if (!file.getCanonicalPath().startsWith(extractor.destinationPath.getCanonicalPath() + File.separator)) {
                    // Canonical paths resolve .. and links. Because a separator is appended, a
                    // name that resolves to the destination itself, or to a sibling such as /out2
                    // for /out, fails this check.
                    throw new ZipException("Entry is outside the target directory: " + file);
                }
                if (encryptedHeaderFile.isDirectory()) {
                    // An existing directory is accepted; a mkdirs failure is an error only when
                    // the directory is still missing.
                    if (!file.exists() && !file.mkdirs()) {
                        String message = "Could not create directory: " + file;
                        throw new ZipException(message);
                    }
                } else {
                    ZipExtractor.createParentDirectories(extractor, file);
                    // Each job gets its own buffer of bufferSize bytes. read returns -1 at the end
                    // of the entry, and each write uses only the count actually read.
                    byte[] buffer = new byte[bufferSize];
                    outputStream = new FileOutputStream(file);
                    while (true) {
                        int read = entryStream.read(buffer, 0, bufferSize);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
                try {
                    Path path = file.toPath();
                    // Runs for directories and files alike. A zero or negative DOS time skips the
                    // timestamp, and errors while setting it are ignored.
                    net.lingala.zip4j.util.FileUtils.setFileAttributes(path, encryptedHeaderFile.getExternalFileAttributes());
                    long lastModifiedTime = encryptedHeaderFile.getLastModifiedTime();
                    if (lastModifiedTime > 0L && Files.exists(path)) {
                        try {
                            Files.setLastModifiedTime(path, FileTime.fromMillis(Zip4jUtil.dosToExtendedEpochTme(lastModifiedTime)));
                        } catch (Exception ignored) {
                        }
                    }
                } catch (NoSuchMethodError e) {
                    // java.nio.file is not available on this platform
                    file.setLastModified(Zip4jUtil.dosToExtendedEpochTme(encryptedHeaderFile.getLastModifiedTime()));
                }
            } catch (Throwable error) {
                try {
                    // With ignoreErrors false, the error leaves after the finally block closes
                    // everything. With it true, the job falls through and returns Unit.
                    if (!ignoreErrors) {
                        throw error;
                    }
                } finally {
                    // The null checks are needed because the failure may occur before any of the
                    // three streams was opened.
                    if (archiveReader != null) {
                        archiveReader.close();
                    }
                    if (entryStream != null) {
                        entryStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
                return Unit.INSTANCE;
            }
            // On the success path archiveReader and entryStream are always opened, so they close
            // without checks; outputStream stays null for directory entries.
            archiveReader.close();
            entryStream.close();
            if (outputStream != null) {
                outputStream.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Lets checked exceptions such as ZipException and IOException leave invokeSuspend,
            // which declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
