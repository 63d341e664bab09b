package app.cards;

import app.events2.NavigateBackEvent;

import app.dashboard.CardType;

import app.callbacks.CurrencyPickerParent;

/**
 * [CardAction] of the resend answers card; passes a navigate-back event to its callback.
 */
public final class ResendAnswersAction implements CardAction {
    /**
     * Receives the navigate-back event when the action runs.
     */
    public final CurrencyPickerParent callback;
    /**
     * The card type is fixed for every instance.
     */
    public final CardType type = CardType.RESEND_ANSWERS_CARD;

    public ResendAnswersAction(CurrencyPickerParent callback) {
        this.callback =  callback;
    }

    @Override
    public void execute() {
        callback.invoke(NavigateBackEvent.INSTANCE);
    }

    @Override
    public CardType getType() {
        return type;
    }
}
