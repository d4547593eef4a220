/*
 * Shows an editorial page in a web view, with its layout data passed to the constructor or decoded
 * from JSON text. Decoding uses the application's Json instance and logs any serialization failure
 * before rethrowing it. Each time the web view resumes, and after the base resume has run, a
 * screen-view event is tracked for the page's analytics screen name.
 */
package app.editorial.page

import screens.Screen
import analytics.screen.ScreenViewAnalytics as ScreenViewEvent
import android.os.Bundle
import android.view.View
import app.utils.application
import app.utils.trackEvent
import com.allevan.lorroren.editorial.EditorialPageLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.allevan.lorroren.editorial.EditorialPageLayoutData as LayoutData
import webview.WebViewFragment
import logging.error

internal class EditorialPageFragment : WebViewFragment<EditorialPageLayoutData> {

    constructor(data: EditorialPageLayoutData) : super(data)
    constructor() : super(null)

    // MARK: Data

    override val redirectionHash: RedirectionHash
        get() = requireData<EditorialPageLayoutData>().redirectionHash

    // MARK: Actions

    override fun decodeLayoutData(text: String): LayoutData {
        val json = application.get<Json>()
        return try {
            json.decodeFromString<EditorialPageLayoutData>(text)
        } catch (e: SerializationException) {
            application.logger.error("String decoding of ${LayoutData.javaClass} went wrong: ${e.message}")
            // Rethrown so the caller still sees the failure; the log line only records it.
            throw e
        }
    }

    override fun setUpWebView(view: View, savedInstanceState: Bundle?) {
        val webView = binding.webview
        webView.settings.allowFileAccess = true
        super.setUpWebView(view, savedInstanceState)
        // Assigned after the base setup, so this value overrides any zoom setting that setup
        // makes.
        webView.settings.builtInZoomControls = false
    }

    override fun resumeWebView() {
        super.resumeWebView()
        // The page's analytics screen name is paired with the fixed "editorial_page" value for the
        // tracked Screen.
        val screen = Screen(requireData<EditorialPageLayoutData>().analytics.screenName, "editorial_page")
        ScreenViewEvent(screen, emptyMap()).trackEvent()
    }
}
