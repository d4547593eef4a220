/*
 * Opens one archive entry for reading by its central-directory header, reusing zip4j's input
 * stream with the given password and config.
 */
package zipstream;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.Zip4jConfig;

import java.io.IOException;
import java.io.InputStream;

/** Stands for zip4j's ZipInputStream: openEntry is getNextEntry(fileHeader, false). */
public class DecryptingInputStream extends ZipInputStream {

    public DecryptingInputStream(InputStream inputStream, char[] password, Zip4jConfig config) {
        super(inputStream, password, config);
    }

    public void openEntry(FileHeader fileHeader) throws IOException {
        // A null from getNextEntry means no local header matched, so it becomes a ZipException and
        // the caller never reads from an entry that was not opened.
        if (getNextEntry(fileHeader, false) == null) {
            throw new ZipException("Could not locate local file header for corresponding file header");
        }
    }
}
