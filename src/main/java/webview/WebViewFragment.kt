/*
 * Shows a page's URL in an embedded WebView and sends some links out of it. onViewCreated either
 * hands a URL ending in ".pdf" to an external viewer and pops the fragment, or sets up the WebView
 * and loads the page when no saved state is restored. Each navigation inside the view passes
 * through shouldOpenExternally via UrlOverrideClient, which returns false to keep the URL in the
 * view or true after handing it to an app, route or browser. Pause and resume switch the WebView
 * and a download-complete receiver on and off together. WebView history moves from onStop to
 * onSaveInstanceState to onCreate through savedWebState.
 */
package webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.fragment.BaseFragment
import buildconfig.BuildConfigProvider
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.databinding.WebviewFragmentBinding
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.ui.viewBinding
import com.allevan.newyorkcomiccon.R
import geomap.serviceScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.links.UrlPage
import app.localization.Translator
import app.utils.ProjectSwitchingMapper.localize
import dialogs.DialogBuilder
import panel.config.PanelDao
import panel.config.RationalePanelConfig
import app.permissions3.PermissionUtils
import app.recipe2.ThemeColors
import app.recipe2.ThemeHolder
import theme.TextConfig
import geomap.resolve
import navigation.toolbar.NavigationPresenter
import navigation.toolbar.ToolbarPresenter
import app.permission.PermissionViewModel
import java.io.File
import logging.log
import logging.warn

/**
 * Subclasses implement decodeLayoutData, and parseLayoutData casts its result to T. Every URL this
 * screen loads first is page.url, read from layoutData(), which is not defined in this class.
 */
abstract class WebViewFragment<T : UrlPage<T>>(page: T?) :
    BaseFragment<T>(page) {

    override val binding by viewBinding(WebviewFragmentBinding::inflate)
    /**
     * When true, the download receiver presses back after opening a finished PDF. The receiver
     * resets it to false after every completed-download broadcast, whether or not anything was
     * opened.
     */
    var finishAfterDownload = false

    /**
     * These services are resolved from serviceScope() only on first use, which is when a link,
     * dialog or permission prompt needs them.
     */
    private val router by lazy {
        serviceScope().resolve(DialogBuilder::class)
    }
    private val deviceInfo by lazy {
        serviceScope().resolve(BuildConfigProvider::class)
    }
    private val dialogManager by lazy {
        serviceScope().resolve(PanelDao::class)
    }
    private val strings by lazy {
        serviceScope().resolve(Translator::class)
    }

    private val viewModel by viewModels<PermissionViewModel>()
    /**
     * Holds the WebView state captured in onStop. onSaveInstanceState writes it to outState,
     * onCreate reads it back, and setUpWebView restores it so a recreated screen reopens its
     * history instead of reloading page.url.
     */
    protected var savedWebState: Bundle? = null

    /** The page this screen shows: its layout data. */
    protected val page: T get() = layoutData()

    /** The layout data, as the type a screen reads it. */
    @Suppress("UNCHECKED_CAST")
    fun <D> requireData(): D = layoutData() as D

    /** Decodes the page's layout data (each screen reads its own type). */
    abstract fun decodeLayoutData(text: String): Any

    @Suppress("UNCHECKED_CAST")
    override fun parseLayoutData(content: String): T = decodeLayoutData(content) as T

    /**
     * Subclasses can override this with false to set the view up without loading page.url. Saved
     * state is still restored.
     */
    protected open val loadUrlOnStart: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same key that onSaveInstanceState writes. The value is null on a first
        // creation, so the page URL is loaded.
        savedWebState = savedInstanceState?.getBundle("savedWebviewStateKey")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("savedWebviewStateKey", savedWebState)
    }

    override fun onStop() {
        // A fresh Bundle on each stop means the next save or restore sees the latest history, not
        // an older snapshot.
        super.onStop()
        val state = Bundle()
        binding.webview.saveState(state)
        savedWebState = state
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed here, so no other callback may use it after this point.
        binding.webview.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not just this one. resumeWebView undoes it.
        binding.webview.pauseTimers()
        // Pairs with the registration in resumeWebView. A download that finishes while the
        // fragment is paused is not handled by this receiver.
        activity?.unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Goes through the open resumeWebView so subclasses can add to each resume.
        resumeWebView()
    }

    /** Resumes the web view and listens for finished downloads; subclasses add what each resume does. */
    open fun resumeWebView() {
        binding.webview.onResume()
        binding.webview.resumeTimers()
        activity?.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isPDF = page.url.endsWith(".pdf")
        if (isPDF) {
            openUrlInApp(view.context, page.url)
            // Removes this fragment so the user returns to the previous screen instead of an empty
            // view. No clients are set and no URL is loaded.
            parentFragmentManager.popBackStack()
        } else {
            setUpWebView(view, savedInstanceState)
        }
    }

    /** Sets the web view up and loads the page (unless its state was restored); subclasses add their settings. */
    @SuppressLint("SetJavaScriptEnabled")
    open fun setUpWebView(view: View, savedInstanceState: Bundle?) {
        run {
            binding.root.setBackgroundColor(ThemeHolder.defaultColors.backgroundColor())
            with(binding.webview) {
                webViewClient = UrlOverrideClient()
                webChromeClient = CustomWebChromeClient()

                settings.apply {
                    // Removes Share and Web search from the text-selection menu.
                    setDisabledActionModeMenuItems(WebSettings.MENU_ITEM_SHARE or WebSettings.MENU_ITEM_WEB_SEARCH)
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    builtInZoomControls = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    // With multiple windows on, target="_blank" links and window.open reach
                    // CustomWebChromeClient.onCreateWindow instead of loading in this view.
                    setSupportMultipleWindows(true)
                }

                setOnKeyListener(BackKeyListener(this))

                setDownloadListener(WebDownloadListener(this@WebViewFragment))

                // restoreState returns null when nothing could be restored, so null means either
                // no saved bundle or a failed restore. Both cases fall through to loading
                // page.url.
                val restoredWebState = savedWebState?.let { restoreState(it) }

                if (restoredWebState == null && loadUrlOnStart) {
                    // shouldOpenExternally has already launched the URL elsewhere when it returns
                    // true, so back is pressed to leave the now-empty screen.
                    if (shouldOpenExternally(page.url)) {
                        activity?.onBackPressed()
                    } else {
                        loadUrl(page.url)
                    }
                }
            }
        }
    }

    override fun createToolbarConfig(): NavigationPresenter {
        val config = ThemeColors(ThemeHolder.defaultColors)
        return ToolbarPresenter(
            this,
            binding.simpleToolbar,
            config,
            TextConfig(),
        )
    }

    override fun getStatusBarColors(): DefaultColors.StatusBar {
        return ThemeHolder.defaultColors.statusBar()
    }

    /**
     * Returns true when the URL was handed off and the WebView must not load it, and false when
     * the WebView should load it. The checks run in order: app deeplink scheme, local file, PDF,
     * pre-API-30 app query, then the router. With no attached context the answer is false and
     * nothing is launched.
     */
    fun shouldOpenExternally(url: String): Boolean {
        val context = context ?: return false
        val siteOrigin = context.resources.getString(R.string.deeplink_scheme)
        return when {
            url.startsWith(siteOrigin) -> {
                openUrlInApp(context, url)
                return true
            }

            url.startsWith("file:///") -> false
            url.endsWith(".pdf") -> {
                openUrlInApp(context, url)
                return true
            }

            // From API 30, package visibility limits what queryIntentActivities returns, so the
            // query is used only below it.
            deviceInfo.sdkVersion() < Build.VERSION_CODES.R -> {
                // The next checks are only valid for api < 30.

                val pm = context.packageManager
                val urlIntent = Intent(ACTION_VIEW, url.toUri()).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // The bitwise test drops only scheme-level matches: 0x200000 and 0x500000 is 0,
                // while host (0x300000), path (0x500000) and most other categories leave bits set.
                // A browser that claims only the scheme does not count, but an app claiming the
                // host or path does. Any non-http scheme, such as mailto:, counts as app-handled.
                val applicationLinks = when (urlIntent.scheme) {
                    "http", "https" -> pm
                        .queryIntentActivities(urlIntent, PackageManager.MATCH_ALL)
                        .any { it.match and IntentFilter.MATCH_CATEGORY_PATH > 0 }

                    else -> true
                }

                when {
                    applicationLinks -> {
                        // If we have a supporting app dont open in webview
                        openExternalRoute(url)
                        return true
                    }

                    else -> {
                        return false
                    }
                }
            }

            else -> {
                // On API 30 and later, every URL not caught earlier goes to the router in a bottom
                // sheet, and the method returns true.
                try {
                    router.navigate(
                        Route.External(url),
                        fragment = this,
                        domainOnly = true,
                        useBottomSheet = true
                    )
                } catch (e: android.content.ActivityNotFoundException) {
                    // If it starts with https we don't want to crash if there is no browser
                    if (url.startsWith("https:")) {
                        return false
                    }
                    router.navigate(Route.External(url), fragment = this, domainOnly = true)
                }
                return true
            }
        }
    }

    private fun openExternalRoute(url: String) {
        router.navigate(Route.External(url), fragment = this, domainOnly = true)
    }


    /**
     * Looks up the finished download by its id; a missing id reads as 0. The file is opened only
     * when the status is successful and the media type contains "pdf". Any exception while reading
     * the row or opening the file, including a null media type, is logged and swallowed. The
     * cursor is closed and the flag reset even when no row was found.
     */
    protected val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                val query = DownloadManager.Query()
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                query.setFilterById(downloadId)
                val cursor = manager.query(query)
                if (cursor.moveToFirst()) {
                    try {
                        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val uriString = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                        val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE))

                        if (status == DownloadManager.STATUS_SUCCESSFUL && mimeType.contains("pdf")) {
                            val uri = Uri.parse(uriString)
                            openFile(context, uri, mimeType)
                            if (finishAfterDownload) {
                                activity?.onBackPressed()
                            }
                        }
                    } catch (e: Exception) {
                        serviceScope().logger().log("Could not open downloaded file")
                    }
                }
                cursor.close()
                finishAfterDownload = false
            }
        }
    }

    /**
     * Returning true cancels the WebView's own load of the URL, and false lets it continue. The
     * decision and any launch happen in shouldOpenExternally.
     */
    protected inner class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            return shouldOpenExternally(request.url.toString())
        }
    }

    protected inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * When the platform has no poster, a blank 50x50 bitmap is returned in place of null.
         */
        override fun getDefaultVideoPoster(): Bitmap =
            super.getDefaultVideoPoster() ?: Bitmap.createBitmap(
                50,
                50,
                Bitmap.Config.ARGB_8888
            )

        /**
         * First tries to open the link under the touch, hitTestResult.extra, as a view intent. If
         * that value is null, which makes !! throw, or no activity can handle it, a temporary
         * WebView is handed back through the WebViewTransport message. That view's first started
         * URL is then sent as a view intent. Returning true tells the WebView the window request
         * was handled.
         */
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {

            try {
                val newIntent = Intent(
                    ACTION_VIEW, view.hitTestResult.extra!!.toUri()
                )
                view.context.startActivity(newIntent)
            } catch (e: Throwable) {
                // Create a tmp webView only to get url link and open by intent.
                val newWebView = WebView(view.context)
                newWebView.webViewClient = object : WebViewClient() {
                    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                        try {
                            url?.let {
                                val newIntent = Intent(
                                    ACTION_VIEW,
                                    url.toUri()
                                )
                                view.context.startActivity(newIntent)

                            }
                        } catch (t: Throwable) {
                            serviceScope().logger().warn("Failed to parse external url", t)
                        }
                        super.onPageStarted(view, url, favicon)
                        // The temporary view exists only to capture the URL, so it is stopped and
                        // destroyed before it renders anything.
                        webView?.stopLoading()
                        webView?.destroy()
                    }
                }
                (resultMsg?.obj as? WebView.WebViewTransport)?.webView = newWebView
                resultMsg?.sendToTarget()
            }
            return true
        }

        /**
         * Location is offered only when the list from PermissionUtils.getRequestedPermissions
         * contains coarse location; otherwise the origin is refused. Each value the panel flow
         * emits calls the callback again. Passing retain=false makes the WebView ask again on its
         * next request. The coroutine is cancelled with lifecycleScope.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback,
        ) {
            val requestedPermissions = PermissionUtils.getRequestedPermissions(
                requireContext()
            )

            if (requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                lifecycleScope.launch {
                    val config = RationalePanelConfig(
                        localize(strings, "webview.permission.location.title"),
                        localize(strings, "webview.permission.location.message"),
                        getString(android.R.string.ok)
                    )
                    dialogManager.observeWithArgs(
                        requireActivity(),
                        config,
                        null,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).collectLatest { assigned ->
                        callback.invoke(origin, assigned, false)
                    }
                }
            } else {
                callback.invoke(origin, false, false)
            }
        }

        /**
         * Only a camera request is granted, and only when the app's permission list has CAMERA.
         * Just RESOURCE_VIDEO_CAPTURE is granted even if the page also asked for audio. Any other
         * request is denied at once.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            val requestedPermissions = PermissionUtils.getRequestedPermissions(
                requireContext()
            )

            if (requestedPermissions.contains(Manifest.permission.CAMERA) &&
                request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            ) {
                lifecycleScope.launch {
                    val config = RationalePanelConfig(
                        localize(strings, "webview.permission.camera.title"),
                        localize(strings, "webview.permission.camera.message"),
                        getString(android.R.string.ok)
                    )

                    dialogManager.observeWithArgs(
                        requireActivity(),
                        config,
                        null,
                        Manifest.permission.CAMERA
                    ).collectLatest { assigned ->
                        if (assigned) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                        } else {
                            request.deny()
                        }
                    }
                }
            } else {
                request.deny()
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress can arrive after the fragment is detached or its view destroyed, when
            // binding must not be read.
            if (!isAdded || this@WebViewFragment.view == null) {
                return
            }

            binding.progressIndicator.setProgressCompat(newProgress, true)
            // The bar stays visible until progress reaches 100; a new load shows it again.
            if (newProgress == 100) {
                binding.progressIndicator.hide()
            } else {
                binding.progressIndicator.show()
            }
        }
    }

    /**
     * Handles creating intents from a given data string. These intents will be opened by the app or the system,
     * depending on if a match has been found or not.
     */
    companion object {

        /**
         * Opens the data string as a view intent. When no activity matches, it only logs and the
         * caller carries on.
         */
        fun openUrlInApp(context: Context, data: String) {
            val newIntent = Intent(ACTION_VIEW, data.toUri())
            try {
                context.startActivity(newIntent)
            } catch (e: ActivityNotFoundException) {
                serviceScope().logger().log("Couldn't find activity for $data")
            }
        }
    }

    fun openFile(context: Context, uri: Uri, mimeType: String) {
        val fileUri = if (uri.scheme == "file") {
            val file = File(uri.path!!)
            // Adjust the authority here to match your FileProvider's declared authority
            val authority = context.packageName + ".provider"
            FileProvider.getUriForFile(context, authority, file)
        } else {
            uri
        }
        val intent = Intent(ACTION_VIEW).apply {
            setDataAndType(fileUri, mimeType)
            // Assigning flags replaces every earlier flag, leaving only the read grant.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            serviceScope().logger().log("Could not find activity to open file")
        }
    }
}
