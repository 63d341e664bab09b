/*
 * Starts LinkedinWebViewActivity through Robolectric, with or without a URL extra, and inspects
 * its WebView. With a URL it checks the page that was loaded and the user-agent suffix. It also
 * checks that the WebView client finishes the activity on the add-to-profile URL and not on
 * another one. Without a URL, nothing is loaded and the GoBack button finishes the activity.
 */
package com.valviren.features.certificatestore

import android.content.Intent
import android.webkit.WebView
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.webview.LinkedinWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinkedinWebViewActivityTest {
    private fun launch(url: String?): LinkedinWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkedinWebViewActivity::class.java)
        // A null url leaves the extra out, which is how the second test covers a missing URL.
        if (url != null) intent.putExtra(LinkedinWebViewActivity.WEB_VIEW_URL, url)
        // setup() runs create, start and resume, so the WebView has loaded before the activity is
        // returned.
        return Robolectric.buildActivity(LinkedinWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheSharedUrlAndClosesOnceTheCertificateIsAddedToTheProfile() {
        val activity = launch("https://share.example/certificate")
        val webView = activity.findViewById<WebView>(R.id.linkedinWebView)!!
        assertEquals("https://share.example/certificate", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.userAgentString.endsWith("EnglishScore"))

        val client = shadowOf(webView).webViewClient!!
        // Calls the client's callback directly instead of navigating, which simulates the WebView
        // visiting each URL.
        client.doUpdateVisitedHistory(webView, "https://share.example/feed", false)
        assertFalse(activity.isFinishing)
        client.doUpdateVisitedHistory(webView, "https://share.example/add-to-profile/done", false)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goBackFinishesWithoutAUrl() {
        val activity = launch(null)
        // With no extra, the recorded load is an empty string.
        assertEquals("", shadowOf(activity.findViewById<WebView>(R.id.linkedinWebView)!!).lastLoadedUrl)
        activity.findViewById<android.view.View>(R.id.GoBack)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
