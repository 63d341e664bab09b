/*
 * Finishes the card-scan activity with RESULT_OK, putting the scan sheet result into the returned
 * Intent under the "CardScanActivityResult" extra.
 */
package app.cardscan

import android.app.Activity
import android.content.Intent
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import com.stripe.android.ui.core.cardscan.CardScanActivity

class CardScanResultHandler(
    private val activity: CardScanActivity
) : (CardScanSheetResult) -> Unit {
    override fun invoke(result: CardScanSheetResult) {
        activity.setResult(Activity.RESULT_OK, Intent()
            .putExtra("CardScanActivityResult", result)
        )
        activity.finish()
    }
}
