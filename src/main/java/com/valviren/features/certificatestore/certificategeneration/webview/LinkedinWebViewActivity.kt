/*
 * Hosts a WebView that opens the URL passed under WEB_VIEW_URL. It enables first- and third-party
 * cookies, JavaScript, DOM storage and multiple windows, and sends a user agent built from the
 * system http.agent with the app name appended. The activity closes when the on-screen button or
 * system back is pressed, or when the page history records a URL containing "add-to-profile".
 * LinkedinWebChromeClient receives the activity in both of its arguments.
 */
package com.valviren.features.certificatestore.certificategeneration.webview

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.valviren.R
import com.valviren.features.certificatestore.databinding.ActivityLinkedinWebViewBinding
import util.appendAppName

class LinkedinWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLinkedinWebViewBinding
    private lateinit var currentUserAgent: String

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityLinkedinWebViewBinding.inflate(layoutInflater)
        binding.GoBack.setOnClickListener {
            // onBackPressed goes through onBackPressedDispatcher, so the callback registered below
            // finishes the activity rather than stepping back in the page's history.
            onBackPressed()
        }
        setContentView(binding.root)

        binding.linkedinWebView.apply {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            // A missing extra loads an empty string.
            loadUrl(intent.getStringExtra(WEB_VIEW_URL) ?: "")
            // If the http.agent property is null, orEmpty gives appendAppName an empty base.
            currentUserAgent = appendAppName(System.getProperty("http.agent").orEmpty(), getString(R.string.app_name))
            CookieManager.getInstance().setAcceptCookie(true)
            // The callback is tied to this activity's lifecycle, so it is only active while the
            // activity is started.
            onBackPressedDispatcher.addCallback(this@LinkedinWebViewActivity) {
                finish()
            }
            webViewClient = object : WebViewClient() {
                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    url?.let {
                        // Every URL the WebView enters into history is checked, reloads included.
                        // A match anywhere in the URL, the query too, ends the activity.
                        if (it.contains("add-to-profile")) {
                            finish()
                        }
                    }
                }
            }
            webChromeClient = LinkedinWebChromeClient(
                this@LinkedinWebViewActivity,
                this@LinkedinWebViewActivity
            )
            settings.javaScriptEnabled = true
            settings.userAgentString = currentUserAgent
            settings.javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows supported, pages that open new windows hand those requests to
            // the chrome client.
            settings.setSupportMultipleWindows(true)
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val WEB_VIEW_URL: String = "web_view_url"
    }
}
