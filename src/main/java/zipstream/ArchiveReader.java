/*
 * Reads a possibly split zip archive, keeping the split flag, a split index that starts at the
 * last one, and the open file handle.
 */
package zipstream;

import net.lingala.zip4j.io.inputstream.ZipStandardSplitFileInputStream;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stands for zip4j's ZipStandardSplitFileInputStream, with the state that its
 * prepareExtractionForFileHeader reads: randomAccessFile follows the split part that is open.
 */
public class ArchiveReader extends ZipStandardSplitFileInputStream {

    public final boolean splitArchive;
    public int currentSplitIndex;
    public RandomAccessFile randomAccessFile;

    public ArchiveReader(File zipFile, boolean splitArchive, int lastSplitIndex) throws FileNotFoundException {
        super(zipFile, splitArchive, lastSplitIndex);
        this.splitArchive = splitArchive;
        this.currentSplitIndex = lastSplitIndex;
        // Keeps the handle opened by the superclass; it changes whenever another part opens, so it
        // must be read again after each switch.
        this.randomAccessFile = super.randomAccessFile;
    }

    public void openSplit(int index) throws IOException {
        FileHeader header = new FileHeader();
        header.setDiskNumberStart(index);
        // A header whose only field set is its starting disk makes the superclass open that split
        // part.
        prepareExtractionForFileHeader(header);
        this.randomAccessFile = super.randomAccessFile;
    }
}
