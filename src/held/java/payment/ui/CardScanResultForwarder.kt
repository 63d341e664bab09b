/*
 * Bridges the card scan sheet's result callback to a CardScanResultHandler, handing each result to
 * the handler unchanged and exposing that handler as the function delegate.
 */
package payment.ui

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import app.cardscan.CardScanResultHandler
import kotlin.jvm.internal.FunctionAdapter

// Adapts a result function to the card scan callback; equality follows the wrapped function.
internal class CardScanResultForwarder(
    private val listener: CardScanResultHandler
) : CardScanSheet.CardScanResultCallback, FunctionAdapter {
    override fun onCardScanSheetResult(cardScanSheetResult: CardScanSheetResult) {
        listener.invoke(cardScanSheetResult)
    }

    override fun getFunctionDelegate(): Function<*> = listener

    override fun equals(other: Any?): Boolean {
        // The other object must be both a callback and a FunctionAdapter, so two forwarders around
        // the same handler compare equal; hashCode hashes the same handler to stay consistent with
        // this.
        return if (other is CardScanSheet.CardScanResultCallback && other is FunctionAdapter) {
            listener == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = listener.hashCode()
}
