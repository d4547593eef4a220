package app.zip

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/** The body of the flow that unzips [zipFile] into [targetDir] with [password] and emits the folder. */
class UnZipFlow(
    private val client: Unzipper,
    private val zipFile: File,
    private val targetDir: File,
    private val password: String,
    private val ignoreErrors: Boolean,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) =
        collector.unZipFlowContinuation(client, zipFile, targetDir, password, ignoreErrors)
}
