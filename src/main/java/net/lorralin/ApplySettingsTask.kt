/*
 * Applies an HTTP/2 SETTINGS frame received from the peer as a one-shot OkHttp task. Holding the
 * writer lock, then the connection lock, it merges the frame into the peer settings, works out the
 * change in initial window size, and schedules a listener callback. It then writes the
 * acknowledgement while still holding the writer lock. Outside both locks, it shifts the write
 * window of each snapshotted stream.
 */
package net.lorralin

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection.ReaderRunnable
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import java.io.IOException

internal class ApplySettingsTask(
    name: String,
    private val reader: ReaderRunnable,
    private val settings: Settings
) : Task(name, true) {
    // When set, the received settings replace the peer settings instead of being merged into them.
    private val clearPrevious = false

    override fun runOnce(): Long {
        val connection = reader.connection
        var adjustedSettings = settings
        var delta = 0L
        var streamsToNotify: Array<Http2Stream>? = null
        // Holding the writer lock across the settings update and the ACK keeps other writes on
        // this writer from coming between them.
        synchronized(connection.writer) {
            synchronized(connection) {
                val peerSettings = connection.peerSettings
                if (!clearPrevious) {
                    val merged = Settings()
                    merged.merge(peerSettings)
                    merged.merge(settings)
                    adjustedSettings = merged
                }
                // Example: a peer window of 65535 and a merged window of 131070 give a delta of
                // 65535, which is later added to each open stream's write window.
                delta = adjustedSettings.initialWindowSize().toLong() - peerSettings.initialWindowSize().toLong()
                // Snapshot the open streams only when their write windows have to change.
                if (delta != 0L && connection.streams.isNotEmpty()) {
                    streamsToNotify = connection.streams.values.toTypedArray()
                }
                connection.peerSettings = adjustedSettings
                connection.settingsQueue.schedule("${connection.hostname} onSettings", 0L) {
                    connection.listener.onSettings(connection, adjustedSettings)
                }
            }
            try {
                connection.writer.applyAndAckSettings(adjustedSettings)
            } catch (e: IOException) {
                connection.failConnection(e)
            }
        }
        val streams = streamsToNotify
        if (streams != null) {
            for (stream in streams) {
                synchronized(stream) {
                    stream.bytesLeftInWriteWindow += delta
                    // Only a larger window wakes threads waiting on the stream; a smaller one just
                    // lowers the count, which can go below zero.
                    if (delta > 0L) {
                        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                        (stream as Object).notifyAll()
                    }
                }
            }
        }
        // Returning -1 tells the task queue not to run this task again.
        return -1L
    }
}
