/*
 * Key listener that turns the back key into web-history navigation for a SafeWebView, consuming
 * the event only when it actually goes back.
 */
package webview;

import android.view.KeyEvent;
import android.view.View;

import com.allevan.lorroren.webview.ui.SafeWebView;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements View.OnKeyListener {
    public final SafeWebView webView;

    public BackKeyListener(SafeWebView webView) {
        this.webView = webView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        SafeWebView webView = this.webView;
        Intrinsics.checkNotNullParameter(webView, "$this_apply");
        // Back key released: go back in the web history when possible
        if (keyCode == 4 && event.getAction() == 1 && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
