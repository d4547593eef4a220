/*
 * Hosts the registration web page and turns the answer it posts into a signed-in attendee. The web
 * view records the page URL each time a page starts loading. The JavaScript bridge hands each
 * message to onResponse, which accepts it only from the registration URL's origin and decodes the
 * registration. It then stores the attendee fields, sends an analytics event, starts attendee
 * sync, and pushes the success feature on the main thread.
 */
package registration

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.event.EventName
import analytics.event.EventSink
import app.analytics.Analytics
import app.events.AnalyticsEvents
import app.main.resolve
import app.pelvalia.AttendeeService
import app.preferences.PreferenceHelper
import app.registration.RegistrationJsBridge
import com.allevan.lorroren.navigation.route.Route
import com.allevan.pelvalia.registration.initializer.RegistrationData
import com.allevan.pelvalia.registration.model.RegistrationResponse
import dialogs.DialogBuilder
import geomap.getResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.error
import serialization.codec.Codec
import serialization.codec.decodeFromString
import com.allevan.pelvalia.registration.model.RegistrationData as Registration

/**
 * The Pelvalia registration page in a web view. The page posts its answer to [RegistrationJsBridge]
 * (as window.Android.postMessage(json)); a registration in it is stored in the attendee store, the
 * attendee sync starts, and the onSuccess feature is shown.
 */
class RegistrationFragment : Fragment() {

    /**
     * Decoded once, on first use, from the JSON string that create stored; a fragment built
     * without create throws here.
     */
    private val data: RegistrationData by lazy {
        Codec.Companion.decodeFromString<RegistrationData>(requireArguments().getString(DATA)!!)
    }

    /** The URL of the page the web view is showing now; read on the web view's thread. */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Builds a key from the lowercased scheme and host plus the port. A URL with no explicit port
     * gets -1, and a URL without a host yields null, which onResponse rejects.
     */
    private fun originOf(url: String?): String? =
        url?.let { Uri.parse(it) }?.takeIf { it.host != null }
            ?.let { "${it.scheme?.lowercase()}://${it.host?.lowercase()}:${it.port}" }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Updated at each page start, so the origin check judges the page shown when a
                    // message arrives.
                    pageUrl = url
                    super.onPageStarted(view, url, favicon)
                }
            }
            // With a null registration URL nothing is loaded.
            addJavascriptInterface(RegistrationJsBridge { response -> onResponse(response) }, BRIDGE_NAME)
            data.registrationUrl?.let { loadUrl(it) }
        }

    /** Called on the web view's thread; a message without a registration is logged and ignored. */
    private fun onResponse(response: RegistrationResponse) {
        val origin = originOf(pageUrl)
        // A redirect to another host, scheme or port, or an unreadable page URL, drops the
        // message.
        if (origin == null || origin != originOf(data.registrationUrl)) {
            getResolver().logger.error("Pelvalia registration message from a page outside the registration origin ignored")
            return
        }
        // Any decoding failure logs the message type and returns before anything is stored.
        val registration = try {
            resolve<Json>().decodeFromJsonElement(Registration.serializer(), response.data)
        } catch (e: Exception) {
            getResolver().logger.error("Pelvalia registration message of type ${response.type} holds no registration: ${e.message}")
            return
        }
        val store = resolve<PreferenceHelper>()
        store.userId.set(registration.attendeeId)
        store.qrCode.set(registration.qrCode)
        store.firstName.set(registration.attendee?.firstName)
        store.authToken.set(registration.authToken)
        resolve<Analytics>().send(RegistrationEvent)
        resolve<AttendeeService>().startSync()
        // Moved to the main thread and tied to the fragment's lifecycle, so the push is dropped if
        // the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            data.onSuccessFeatureInfo?.let { resolve<DialogBuilder>().navigate(Route.Push(it), this@RegistrationFragment) }
        }
    }

    private object RegistrationEvent : EventSink {
        override fun send(provider: analytics.provider.AnalyticsProvider) {
            provider.logEvent(AnalyticsEvents.pelvaliaRegistration.value as EventName, emptyMap())
        }
    }

    companion object {
        private const val DATA = "registrationData"

        /** The name the page calls the bridge by. */
        const val BRIDGE_NAME = "Android"

        /**
         * Arguments survive the fragment being recreated, which lets the data be decoded again.
         */
        fun create(data: RegistrationData) = RegistrationFragment().apply {
            arguments = bundleOf(DATA to data.encodeToString())
        }
    }
}
