package app.jalveria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response
import java.io.File

/**
 * FileDownloadFlow
 *
 * Flow that writes the body of each upstream [Response] to a file and emits [targetFile].
 *
 * The body is first written to [tempFile]. Once the copy completes, the file is moved
 * to [targetFile] using [File.renameTo]. A response with a non-2xx status throws before
 * anything is written.
 *
 * @param tempFile The temporary [File] where the download will be written initially.
 * @param targetFile The final [File] location the downloaded content is moved to.
 */
class FileDownloadFlow(
    private val upstream: Flow<Response>,
    private val client: OkHttpAdapter,
    private val tempFile: File,
    private val targetFile: File
) : Flow<File> {

    /**
     * Every response is written through the same tempFile and targetFile, so later emissions reuse
     * earlier paths and collectors get the same File.
     */
    override suspend fun collect(collector: FlowCollector<File>) {
        upstream.collect(FileDownloadCollector(collector, client, tempFile, targetFile))
    }
}
