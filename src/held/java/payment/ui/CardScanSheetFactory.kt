/*
 * Zero-argument function that builds a card scan launcher from the activity, API key and result
 * handler.
 */
package payment.ui

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.ui.core.cardscan.CardScanActivity
import app.cardscan.CardScanResultHandler

internal class CardScanSheetFactory(
    private val activity: CardScanActivity,
    private val apiKey: String,
    private val callback: CardScanResultHandler
) : () -> CardScanSheetLauncher {
    override fun invoke(): CardScanSheetLauncher {
        // Each call creates a new sheet and a new forwarder around the same handler; nothing is
        // cached between calls.
        val sheet = CardScanSheet.create(
            activity,
            apiKey,
            CardScanResultForwarder(callback)
        )
        return CardScanSheetLauncher(sheet)
    }
}
