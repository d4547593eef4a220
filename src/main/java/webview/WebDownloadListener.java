/*
 * Hands WebView download requests to a coroutine. Each onDownloadStart launches a
 * DownloadCoroutine in the fragment's lifecycle scope, passing the download URL and MIME type.
 */
package webview;

import android.webkit.DownloadListener;

import app.utils.ProjectSwitchingMapper;
import coroutines.CoroutineBuilders;
import kotlin.jvm.internal.Intrinsics;

public final class WebDownloadListener implements DownloadListener {
    public final WebViewFragment fragment;

    public WebDownloadListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebViewFragment webViewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(url, "url");
        Intrinsics.checkNotNullExpressionValue(mimeType, "mimeType");
        // Only the URL and MIME type reach the coroutine, and both are checked non-null first.
        // User agent, content disposition and length are dropped.
        CoroutineBuilders.launch(ProjectSwitchingMapper.lifecycleScope(webViewFragment), null, 0, new DownloadCoroutine(webViewFragment, url, mimeType, null), 3);
    }
}
