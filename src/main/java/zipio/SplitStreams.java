package zipio;

import net.lingala.zip4j.model.ZipModel;

import zipstream.ArchiveReader;

import java.io.IOException;

/** Stands for zip4j's UnzipUtil.createSplitInputStream, for archives split as .z01, .z02, ... */
public final class SplitStreams {

    private SplitStreams() {
    }

    public static ArchiveReader open(ZipModel zipModel) throws IOException {
        return new ArchiveReader(zipModel.getZipFile(), zipModel.isSplitArchive(),
                zipModel.getEndOfCentralDirectoryRecord().getNumberOfThisDisk());
    }
}
