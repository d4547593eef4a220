/*
 * Shows a survey page in a web view, configured by SurveyWebViewLayoutData, with its view model
 * shared across the hosting activity. Layout data can be decoded from a JSON string using the
 * resolver's Json instance. On a fresh view (no saved web state) the view model's cookie is set
 * for the layout URL. Each resume logs a screen view, and destroy releases the attendee service.
 */
package survey

import analytics.event.EventParameter
import analytics.event.itemId
import analytics.screen.ScreenViewAnalytics
import screens.Screen as AnalyticsScreen
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.activityViewModels
import app.utils.CoreUtils
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.survey.SurveyWebViewLayoutData
import coroutines.CoroutineUtils
import geomap.resolve
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.error
import kotlinx.serialization.SerializationException
import serialization.codec.Codec
import pelvalia.survey.SurveyViewModel
import ui.ViewModelFactory
import webview.WebViewFragment

internal class SurveyWebViewFragment : WebViewFragment<SurveyWebViewLayoutData> {

    /**
     * Android needs a no-argument constructor to recreate fragments; it passes null data to the
     * base class.
     */
    constructor() : super(null)
    constructor(data: SurveyWebViewLayoutData) : super(data)

    // Shared with the hosting activity, built by the injected factory
    private val viewModel: SurveyViewModel by activityViewModels {
        CoroutineUtils.componentResolver().resolve<ViewModelFactory>()
    }

    override val redirectionHash: RedirectionHash get() =
        layoutData().redirectionHash

    /**
     * Decoding failures are logged and then rethrown, so callers still see the
     * SerializationException; other exception types propagate without a log entry.
     */
    override fun decodeLayoutData(string: String): Codec<*> {
        val json = CoroutineUtils.componentResolver().resolve<Json>()
        return try {
            json.decodeFromString<SurveyWebViewLayoutData>(string)
        } catch (e: SerializationException) {
            CoroutineUtils.componentResolver().logger.error(
                "String decoding of ${Codec.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cookie is set only when savedWebState is null, so a restored web view keeps its
        // state.
        if (savedWebState == null) {
            viewModel.cookie.let {
                with(CookieManager.getInstance()) {
                    setCookie(
                        layoutData().url,
                        it,
                        CookieCallback(this@SurveyWebViewFragment)
                    )
                }
            }
        }
    }

    /**
     * Runs on every resume, so returning to this screen logs a new screen view each time.
     */
    override fun onResume() {
        super.onResume()
        with(CoroutineUtils.componentResolver()) {
            CoreUtils.applyToService(
                this,
                ScreenViewAnalytics(
                    AnalyticsScreen(
                        layoutData().analytics.screenName,
                        "pelvalia_survey"
                    ),
                    mapOf(
                        EventParameter.Companion.itemId to
                            layoutData().analytics.itemId
                    )
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model belongs to the activity, so this release also affects any other holder of
        // it.
        viewModel.attendeeService.release()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
