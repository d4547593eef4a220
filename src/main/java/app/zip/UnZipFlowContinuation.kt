/*
 * Collector extension that runs Unzipper.unzip with the given arguments and emits its result
 * downstream once.
 */
package app.zip

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.unZipFlowContinuation(
    client: Unzipper,
    zipFile: File,
    targetDir: File,
    prefix: String,
    overwrite: Boolean
) {
    emit(client.unzip(zipFile, targetDir, prefix, overwrite))
}
