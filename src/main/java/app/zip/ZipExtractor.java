/*
 * Holds the settings shared by unzip jobs: scope, destination, password, extraction parameters and
 * a fixed buffer size. It also provides two helpers that UnzipJob calls to place each entry's
 * output file and to create its parent directories.
 */
package app.zip;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.CoroutineScope;

import net.lingala.zip4j.util.InternalZipConstants;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.model.FileHeader;

import net.lingala.zip4j.model.UnzipParameters;

public final class ZipExtractor {
    /**
     * 262144 bytes is 256 KiB, used both for the read buffer and for the entry stream config.
     */
    public final int bufferSize = 262144;
    public final CoroutineScope coroutineScope;
    public final File destinationPath;
    public final char[] password;
    public final UnzipParameters settings;

    public ZipExtractor(CoroutineScope coroutineScope, UnzipParameters extractionSettings, char[] password, File destinationPath) {
        this.coroutineScope = coroutineScope;
        this.settings = extractionSettings;
        this.password = password;
        this.destinationPath = destinationPath;
    }

    public static final void createParentDirectories(ZipExtractor extractor, File file) throws ZipException {
        // Locking on the extractor serializes parent creation across jobs that share it.
        synchronized (extractor) {
            File parentFile = file.getParentFile();
            // An existing parent is accepted, and a path with no parent skips creation entirely.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                throw new ZipException("Unable to create parent directories: " + parentFile);
            }
        }
    }

    /**
     * Builds the output file; without an output path the entry's own name is used
     * with its separators replaced by the platform separator.
     */
    public static final File resolveOutputFile(ZipExtractor extractor, FileHeader fileHeader, String outputDirectoryPath, String outputFilePath) {
        String relativePath;
        // Any non-empty path is used as given, so no separator rewrite happens in that case.
        if (outputFilePath.length() > 0) {
            relativePath = outputFilePath;
        } else {
            String fileName = fileHeader.getFileName();
            // Matches both forward slashes and backslashes; for example, a\b/c.txt becomes
            // a/b/c.txt where the separator is a slash.
            Pattern pattern = Pattern.compile("[/\\\\]");
            String replacement = Matcher.quoteReplacement(InternalZipConstants.FILE_SEPARATOR);
            relativePath = pattern.matcher(fileName).replaceAll(replacement);
        }
        // The directory and the relative path are joined with the separator; for example, /out and
        // a/b.txt give /out/a/b.txt.
        File file = new File(outputDirectoryPath + InternalZipConstants.FILE_SEPARATOR + relativePath);
        return file;
    }
}
