package com.allevan.lorroren.webview.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import ul.m_2

class SafeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    // Upgrades plain "http:" URLs to "https:" before loading
    override fun loadUrl(url: String) {
        super.loadUrl(m_2.S(url, "http:", "https:"))
    }
}
