package app.tordaria

import android.webkit.WebViewClient
import com.valviren.features.payments.providers.tordaria.TordaRiaDialogFragment

/**
 * The payment wall's web view client, which its state handler sets (in no file; written from that
 * call): the payment page's links and redirects stay in the wall's web view, as a set client keeps
 * them, instead of going to a browser.
 */
internal class SimpleWebViewClient(
    @Suppress("unused") private val fragment: TordaRiaDialogFragment
) : WebViewClient()
