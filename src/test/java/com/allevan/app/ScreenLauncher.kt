package com.allevan.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The start command (not a test: surefire's name patterns skip it). Boots the app under Robolectric as a phone
 * would, launches its launcher activity (with the deep link, if given, as the launch intent's data), settles, prints
 * the visible texts and writes a PNG; then takes the given steps in order, printing the screen after each:
 *   tap=TEXT (a finger's down and up on a shown dialog's view showing TEXT, the view showing TEXT or with that content
 *     description, or a view showing neither by its class's simple name; else the posted notification showing TEXT)
 *   type=TEXT (into the focused or first field; on a web page, into its form, which is then sent)
 *   frame=PATH (an image file in front of the camera: stubs.camera.StandInCamera)
 *   back   wait=SECONDS   allow | deny (the pending system permission dialog)
 *   token=TOKEN (a new push token)   push={"key":"value",...} (a push message's data)
 *   server=down | server=up (the stub of the app's servers stops or starts again; a first server=down: the app starts with it down)
 *   link=URI (after the first step: a deep link opened while the app runs; link=mailbox:EMAIL, the magic link the stub mailed)
 * After each step it prints the screen's texts (a checked view's marked), the posted notifications, the activities started and the app's new warnings and errors.
 * Arguments come from -Dapp.args, steps separated by '|' (the first may be link=URI); PNGs go to target/screen-N.png.
 */
@RunWith(AppTestRunner::class)
@Config(application = KibaApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLauncher {
    private lateinit var activity: Activity
    private lateinit var controller: ActivityController<out Activity>
    private lateinit var server: stubs.server.StubServer
    private var logsShown = 0
    private var shot = 0

    @Test
    fun run() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val steps = System.getProperty("app.args", "").split('|').map { it.trimStart() }.filter { it.isNotEmpty() } // type="   " keeps its spaces
        // A first step server=down (after the link, if one) is taken before the start: the app starts with its servers down.
        val first = if (steps.firstOrNull()?.startsWith("link=") == true) 1 else 0
        val down = steps.getOrNull(first) == "server=down"
        if (!down) server = stubs.server.StubServer.start(18080, File("stubs/data"))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val link = steps.firstOrNull()?.takeIf { it.startsWith("link=") }?.removePrefix("link=")
        if (link != null) launch.action(Intent.ACTION_VIEW).data = Uri.parse(link)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(cls, launch).setup()
        activity = controller.get()
        settle(3)
        show("start" + (link?.let { " with $it" } ?: "") + (if (down) ", server down" else ""))
        for (step in steps.drop(first + if (down) 1 else 0)) {
            val op = step.substringBefore('=')
            val arg = step.substringAfter('=', "")
            when (op) {
                "tap" -> tap(arg)
                // A link opened while the app runs reaches the running activity, as the system delivers it.
                // link=mailbox:EMAIL opens the magic link the stub "mailed" to EMAIL, as the person taps it in the e-mail.
                "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(
                    if (arg.startsWith("mailbox:")) server.mailbox.getValue(arg.removePrefix("mailbox:").lowercase()) else arg)))
                "type" -> type(arg)
                "back" -> shownDialogs().lastOrNull()?.onBackPressed() ?: run {
                    activity.onBackPressed()
                    // A finishing activity is paused, stopped and destroyed, as the phone does.
                    if (activity.isFinishing) controller.pause().stop().destroy()
                }
                "wait" -> settle(arg.toLong())
                // The system's dialog is an activity over the app's: answered, it leaves and the app's activity resumes.
                "allow", "deny" -> { controller.pause(); answerPermissions(op == "allow"); controller.resume() }
                "token" -> messagingService().javaClass.getMethod("onNewToken", String::class.java).invoke(messagingService(), arg)
                "push" -> push(arg)
                "frame" -> stubs.camera.StandInCamera.show(File(arg))
                "server" -> if (arg == "down") server.stop() else server = stubs.server.StubServer.start(18080, File("stubs/data"))
                else -> error("unknown step $step")
            }
            settle(2)
            show(step)
        }
    }

    private fun Intent.action(a: String) = apply { action = a }

    /** Lets the main looper and the app's background threads run for [seconds]. */
    private fun settle(seconds: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((seconds * 10).toInt()) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        looper.idle()
    }

    /** The dialogs shown over the activity (a filter selector, ...), the top one last. */
    private fun shownDialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }

    /** The activity's views, then those of each dialog shown over it. */
    private fun views(): Sequence<View> =
        (listOf(activity.window.decorView) + shownDialogs().map { it.window!!.decorView }).asSequence().flatMap { views(it) }

    private fun views(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun tap(text: String) {
        // A shown dialog takes the taps, as on a phone.
        val top = shownDialogs().lastOrNull()?.window?.decorView?.let { views(it) } ?: views()
        val target = top.firstOrNull { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            ?: top.firstOrNull { (it as? TextView)?.text?.toString()?.contains(text) == true }
            ?: top.firstOrNull { it.javaClass.simpleName == text } // a view showing no text, by its class (an ad's image)
            ?: return tapNotification(text)
        // A finger's down and up at the centre of the view's part on the screen, through its window as the phone
        // delivers them: the view under the finger takes them (a click follows where one is listened for).
        val shown = Rect()
        if (!target.getGlobalVisibleRect(shown)) error("\"$text\" is off the screen")
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0)
                .apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            target.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Taps the posted notification showing [text]: the system hands its content intent to the live activity it names
     * when the manifest's launch mode says so (singleTop, singleTask: a new intent), else starts that activity anew.
     */
    private fun tapNotification(text: String) {
        val posted = notifications().firstOrNull { n ->
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any { n.extras.getCharSequence(it)?.toString() == text }
        } ?: error("nothing on the screen or in the notifications shows \"$text\"")
        val intent = shadowOf(posted.contentIntent).savedIntent
        val live = !activity.isDestroyed && activity.javaClass.name == intent.component!!.className
        if (live && activity.packageManager.getActivityInfo(intent.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            controller.newIntent(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        if (!activity.isDestroyed) controller.pause().stop()
        controller = Robolectric.buildActivity(cls, intent).setup()
        activity = controller.get()
    }

    private fun type(text: String) {
        val field = views().filterIsInstance<EditText>().let { f -> f.firstOrNull { it.hasFocus() } ?: f.firstOrNull() }
            ?: return typeIntoPage(text)
        field.requestFocus()
        field.setText(text)
    }

    /** Types into the shown web page's field and sends its form; the page's script is played by stubs.web.StandInPage. */
    private fun typeIntoPage(text: String) {
        val page = views().filterIsInstance<WebView>().firstOrNull() ?: error("no text field on the screen")
        val bridge = shadowOf(page).getJavascriptInterface(stubs.web.StandInPage.BRIDGE) ?: error("the page's script has no interface")
        // The page has started in the web view, as a phone's web view tells its client, before its script posts.
        shadowOf(page).webViewClient?.onPageStarted(page, shadowOf(page).lastLoadedUrl, null)
        stubs.web.StandInPage.submit(shadowOf(page).lastLoadedUrl, text, bridge)
    }

    private fun answerPermissions(grant: Boolean) {
        // The system's dialog asking to turn Bluetooth on, started for a result, is answered as the phone would.
        // The started activities also list each permission request: the enable dialog is looked for among them.
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE }?.let {
            if (grant) shadowOf(activity.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter).setEnabled(true)
            return shadowOf(activity).receiveResult(it.intent, if (grant) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        }
        val request = shadowOf(activity).lastRequestedPermission ?: error("no permission dialog is open")
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // On SDK 33 and later the phone reports notifications on as POST_NOTIFICATIONS is granted, off as it is refused.
        if (android.Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions) {
            shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(grant)
        }
        // As the phone reports: a first refusal makes a rationale due, a second one (or a grant) ends it.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        request.requestedPermissions.forEach { packages.setShouldShowRequestPermissionRationale(it, !grant && !activity.shouldShowRequestPermissionRationale(it)) }
        val results = IntArray(request.requestedPermissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // The system's answer also ends the pending request, so the activity may ask again.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    private var service: Service? = null

    /** The app's push service, as the manifest declares it for Firebase messaging events. */
    private fun messagingService(): Service = service ?: run {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull() ?: error("the manifest declares no push service")
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<Service>).create().get().also { service = it }
    }

    private fun push(json: String) {
        val data = JSONObject(json)
        val bundle = Bundle().apply { data.keys().forEach { putString(it, data.getString(it)) } }
        val messageClass = Class.forName("com.google.firebase.messaging.RemoteMessage")
        val message = messageClass.getConstructor(Bundle::class.java).newInstance(bundle)
        messagingService().javaClass.getMethod("onMessageReceived", messageClass).invoke(messagingService(), message)
    }

    private fun show(step: String) {
        val root = activity.window.decorView
        println("=== screen after: $step (${activity.javaClass.simpleName}${if (activity.isFinishing) ", finished" else ""}) ===")
        views().forEach { v ->
            val text = (v as? TextView)?.text?.toString().orEmpty()
            if (text.isNotBlank()) println("  [${v.javaClass.simpleName}${if ((v as? android.widget.Checkable)?.isChecked == true) ", checked" else ""}] $text")
            else if (!v.contentDescription.isNullOrBlank()) println("  [${v.javaClass.simpleName}: ${v.contentDescription}]")
            if (v is WebView) println("  [${v.javaClass.simpleName}] loads ${shadowOf(v).lastLoadedUrl}" +
                (shadowOf(v).lastLoadedUrl?.takeIf { it.startsWith("http") }?.let { ": " + stubs.web.StandInPage.load(it) } ?: ""))
        }
        notifications().forEach { n ->
            println("  [notification] ${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        // The screens the app asked the system to start (its settings, a browser, a permission dialog).
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { println("  [started] ${it.action ?: it.component?.className} ${it.data ?: ""}") }
        val logs = ShadowLog.getLogs()
        logs.drop(logsShown).filter { it.tag == "Kiba" && it.type >= Log.WARN }.forEach { println("  [log ${if (it.type == Log.WARN) "W" else "E"}] ${it.msg}") }
        logsShown = logs.size
        val out = File(System.getProperty("app.screens", "target"), "screen-${shot++}.png").absoluteFile
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot -> $out")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(ScreenLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
