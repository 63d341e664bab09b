/*
 * Maps each payment state to a page of the fragment's view flipper: empty action shows child 0,
 * initialised loads the URL and shows child 1, empty state shows child 2, and the empty result
 * changes nothing.
 */
package app.tordaria

import com.valviren.features.payments.providers.tordaria.TordaRiaDialogFragment

internal class TordaRiaStateHandler(
    private val fragment: TordaRiaDialogFragment
) : Function1<PaymentBaseState, Unit> {
    override fun invoke(state: PaymentBaseState) {
        when (state) {
            is EmptyPaymentAction -> fragment.binding.flipper.displayedChild = 0
            is TordaRiaInitialised -> {
                // A null URL is taken to mean nothing has loaded yet. JavaScript, the "ESAndroid"
                // bridge and the client are therefore set up once, and later states only load the
                // new URL.
                if (fragment.binding.webView.url == null) {
                    fragment.binding.webView.apply {
                        settings.javaScriptEnabled = true
                        val jsInterface = TordaRiaJsInterface(TordaRiaAction(fragment))
                        addJavascriptInterface(jsInterface, "ESAndroid")
                        webViewClient = SimpleWebViewClient(fragment)
                    }
                }
                fragment.binding.webView.loadUrl(state.checkoutURL)
                fragment.binding.flipper.displayedChild = 1
            }
            is EmptyPaymentState -> fragment.binding.flipper.displayedChild = 2
            EmptyPaymentResult.INSTANCE -> Unit
        }
    }
}
