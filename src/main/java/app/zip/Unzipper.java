/*
 * Suspending contract that extracts from an archive into a destination and resumes with a File.
 */
package app.zip;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface Unzipper {
    Object unzip(File zipFile, File destination, String fileName, boolean ignoreErrors, Continuation<? super File> continuation);
}
