package com.allevan.lorroren.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.lorroren.webview.ui.SafeWebView
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The views of the web view screen (webview_fragment): the toolbar, a progress bar over the web view. */
class WebviewFragmentBinding(
    private val rootView: LinearLayout,
    @JvmField val simpleToolbar: KibaToolbar,
    @JvmField val webview: SafeWebView,
    @JvmField val progressIndicator: LinearProgressIndicator,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Builds the screen's views: toolbar on top, then the web view filling the rest with the progress bar on it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WebviewFragmentBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val toolbar = KibaToolbar(context)
            root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val content = FrameLayout(context)
            root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            val webView = SafeWebView(context, null)
            content.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val progress = LinearProgressIndicator(context).apply { isIndeterminate = false; max = 100 }
            content.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return WebviewFragmentBinding(root, toolbar, webView, progress)
        }
    }
}
