package survey

import android.webkit.CookieManager
import android.webkit.ValueCallback

/**
 * Called when the survey's `mobile=` cookie is set: the cookie is written through, and the page
 * (already loading without it) is loaded again, so the server sees the attendee.
 */
internal class CookieCallback(private val fragment: SurveyWebViewFragment) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        CookieManager.getInstance().flush()
        if (value == true && fragment.isAdded && fragment.view != null) {
            fragment.binding.webview.reload()
        }
    }
}
