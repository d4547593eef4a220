package app.jalveria

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response
import okio.buffer
import okio.sink
import java.io.File

class FileDownloadCollector(
    private val collector: FlowCollector<File>,
    private val client: OkHttpAdapter,
    private val tempFile: File,
    private val targetFile: File
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as Response
        val responseBody = response.body
        val status = response.code

        // Checked before touching disk, so a failed status leaves both files as they were.
        if (status !in 200..299) {
            response.close()
            throw HttpErrors.HttpResponseException(status)
        }

        val tempTarget = tempFile

        // Ensure parent directories exist
        tempTarget.parentFile?.mkdirs()

        // Create the temp file if it does not exist yet
        tempTarget.createNewFile()

        // Stream response body into temp file
        val buffer = tempTarget.sink(append = false).buffer()
        try {
            val source = responseBody!!.source()
            // Copies in chunks of up to DEFAULT_BUFFER_SIZE bytes, writing full segments as they fill
            // to keep memory bounded.
            while (source.read(buffer.buffer, DEFAULT_BUFFER_SIZE.toLong()) != -1L) {
                buffer.emitCompleteSegments()
            }
        } finally {
            responseBody?.close()
            // Closing flushes the remaining bytes to the file
            buffer.close()
        }

        // Move temp file to target
        val finalTarget = targetFile
        if (!tempTarget.renameTo(finalTarget)) {
            tempTarget.copyTo(finalTarget, overwrite = true)
            tempTarget.delete()
        }

        // Emitted after the buffer is closed, so all bytes are flushed first.
        collector.emit(finalTarget)
    }
}
