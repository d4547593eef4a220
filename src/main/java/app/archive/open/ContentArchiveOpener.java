/*
 * Opens a content archive against an expected version and schema, with a target file.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

import java.io.File;

import kotlinx.coroutines.flow.l_2;

public interface ContentArchiveOpener {
    l_2<File> open(int version, int schema, ContentArchive contentArchive, File file);
}
