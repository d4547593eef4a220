// Stand-in for the script of the Pelvalia registration page (GUIDE §7): Robolectric's web view runs no JavaScript, so
// this plays the page. What a person types into the page's e-mail field is sent as the page's form sends it (a POST to
// the page's address), and the server's answer is handed to the app's interface as the page's script does
// (window.Android.postMessage(answer)). An answer other than 200 leaves the page as it is.
package stubs.web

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
}
