package webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A web view download, run in the fragment's lifecycle scope: the file at [url] is handed to the
 * DownloadManager (saved under Downloads, with a notification); its completion broadcast reaches the
 * fragment's receiver, which opens a finished PDF. When the screen was opened for this very file,
 * the screen closes once the download completes.
 */
class DownloadCoroutine(
    private val fragment: WebViewFragment<*>,
    private val url: String,
    private val mimeType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val context = fragment.context ?: return Unit
        val fileName = URLUtil.guessFileName(url, null, mimeType)
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        fragment.finishAfterDownload = fragment.layoutData().url == url
        manager.enqueue(request)
        return Unit
    }
}
