/*
 * Base controller for a credit-card number field. It reports its autofill type as credit card
 * number. Its overlay state is a flow that holds null. When a card scan completes, it writes the
 * scanned card's PAN into the field as the raw value.
 */
package app.cardscan.model;

import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;

import app.autofill.AutofillType;
import app.flows.StateFlows;
import app.ui.form.AutofillSource;
import app.ui.form.TextInputController;

import kotlinx.coroutines.flow.StateFlow;

public abstract class CardScanPresenterBase implements TextInputController, AutofillSource {

    public final AutofillType autofillType = AutofillType.CreditCardNumber;

    @Override
    public final AutofillType getAutofillType() {
        return this.autofillType;
    }

    @Override
    public final StateFlow getOverlayState() {
        // Each call builds a new flow fixed at null rather than returning a shared one.
        return StateFlows.stateFlowOf(null);
    }

    /**
     * A completed scan is handled only when this object is a CardNumberPresenter, because of the
     * cast. Any other result type leaves the field unchanged.
     */
    public final void onScanResult(CardScanSheetResult cardScanSheetResult) {
        // A completed scan fills its card number into the field.
        if (cardScanSheetResult instanceof CardScanSheetResult.Completed) {
            ((CardNumberPresenter) this).setRawValue(((CardScanSheetResult.Completed) cardScanSheetResult).getScannedCard().getPan());
        }
    }
}
