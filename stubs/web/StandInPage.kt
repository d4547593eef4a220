// Stand-in for the script of the Pelvalia registration page (GUIDE §7): Robolectric's web view runs no JavaScript, so
// this plays the page. What a person types into the page's e-mail field is sent as the page's form sends it (a POST to
// the page's address), and the server's answer is handed to the app's interface as the page's script does
// (window.Android.postMessage(answer)). An answer other than 200 leaves the page as it is.
// It also fetches a page as the web view would load it, with the cookies the web view's CookieManager holds for it.
package stubs.web

import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object StandInPage {
    /** The name the page's script calls the app's interface by. */
    const val BRIDGE = "Android"

    /** Submits the page's form at [pageUrl] with [email]; a registration answer goes to [bridge]'s postMessage. */
    @JvmStatic
    fun submit(pageUrl: String, email: String, bridge: Any): Boolean {
        val connection = URL(pageUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(buildJsonObject { put("email", email) }.toString().toByteArray()) }
        if (connection.responseCode != 200) return false
        val answer = connection.inputStream.use { it.readBytes().decodeToString() }
        val postMessage = bridge.javaClass.methods.first { it.name == "postMessage" && it.isAnnotationPresent(JavascriptInterface::class.java) }
        postMessage.invoke(bridge, answer)
        return true
    }

    /**
     * Loads [pageUrl] as the web view would, sending the cookies it holds for the page; gives the status and the page's
     * heading. The stub server stands for the site and its TLS both: an https page is fetched from it over plain HTTP.
     */
    @JvmStatic
    fun load(pageUrl: String): String {
        val connection = URL(pageUrl.replaceFirst("https://", "http://")).openConnection() as HttpURLConnection
        CookieManager.getInstance().getCookie(pageUrl)?.let { connection.setRequestProperty("Cookie", it) }
        val status = connection.responseCode
        val page = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        return "$status " + Regex("<h1>(.*?)</h1>").find(page)?.groupValues?.get(1).orEmpty()
    }
}
