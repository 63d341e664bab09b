/*
 * Web client for the sheet that calls the supplied callback after each finished page load and
 * dismisses the owning sheet on a reported load error.
 */
package app.belmetra.sheet

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class SheetWebViewClient(
    private  val owner: BelmeTraModuleBottomSheet,
    private val onPageLoaded: () -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded.invoke()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        // This overload of onReceivedError is called for any failed resource, not only the main
        // page, so one failed subresource also closes the sheet.
        owner.dismiss()
    }
}
