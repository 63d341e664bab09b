package com.valviren.features.certificatestore.certificategeneration.webview

import android.app.Activity
import android.content.Context
import android.os.Message
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Opens the pop-up windows that the page's scripts ask for (sign-in, share) in the activity's own
 * web view, which supports multiple windows for this.
 */
class LinkedinWebChromeClient(
    private val context: Context,
    private val activity: Activity
) : android.webkit.WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        if (activity.isFinishing) return false
        val popup = WebView(context)
        popup.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(popupView: WebView, url: String): Boolean {
                view.loadUrl(url)
                popupView.destroy()
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = popup
        resultMsg.sendToTarget()
        return true
    }
}
