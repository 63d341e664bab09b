package app.valsavel.web

import android.webkit.WebViewClient

/** The lead details' web view client; the screen keeps a field of this type and sets none. */
class LeadDetailsWebViewClient : WebViewClient()
