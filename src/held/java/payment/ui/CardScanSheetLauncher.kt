/*
 * Exposes a card scan sheet as a CardScanListener whose present() shows that sheet.
 */
package payment.ui

import com.stripe.android.stripecardscan.cardscan.CardScanSheet

internal class CardScanSheetLauncher(
    private val sheet: CardScanSheet
) : CardScanListener {
    override fun present() {
        sheet.present()
    }
}
