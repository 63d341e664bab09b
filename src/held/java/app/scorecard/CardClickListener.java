/*
 * Click listener that runs one callback of a card button state chosen by kind: 0 fires the single
 * button's onBtnClicked, 1 fires onCertificateClicked, and any other value fires
 * onTestAgainClicked.
 */
package app.scorecard;

import android.view.View;

import com.valviren.features.dashboard.components.score.CardBottomPanelView;

// kind selects which of the state's button callbacks this listener fires.
public final class CardClickListener implements View.OnClickListener {
    public final int kind;

    public final ButtonState state;

    /**
     * kind must fit the state's class: 0 needs a SingleButtonState and every other value needs a
     * DoubleButtonsState, or the cast in onClick throws ClassCastException.
     */
    public CardClickListener(ButtonState buttonState, int kind) {
        this.kind = kind;
        this.state = buttonState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ButtonState buttonState = this.state;
        switch (this.kind) {
            case 0: {
                // The value read into marker is never used afterwards.
                int marker = CardBottomPanelView.initMarker;
                ((SingleButtonState) buttonState).onBtnClicked.invoke();
                return;
            }
            case 1: {
                int marker = CardBottomPanelView.initMarker;
                ((DoubleButtonsState) buttonState).onCertificateClicked.invoke();
                return;
            }
            // Any kind other than 0 and 1 lands here; for example, both 2 and -1 fire
            // onTestAgainClicked.
            default: {
                int marker = CardBottomPanelView.initMarker;
                ((DoubleButtonsState) buttonState).onTestAgainClicked.invoke();
                return;
            }
        }
    }
}
