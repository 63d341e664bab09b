package listeners;

import android.view.View;

import app.feature.list.PaymentOptionViewModel;
import app.onboarding.ConnectInfoStrings;

/**
 * A binding's click listener whose target value the binding swaps on each bind; kind picks what a
 * click does with it. Kind 11: the simple text dialog's button closes the dialog. Kind 15: a header's
 * back button hands the click to the listener that the screen bound. Kind 1: a payment option's
 * card selects that option. Kind 3: the sign-in screen's first button opens e-mail sign-in or sign-up.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public Object value;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((PaymentOptionViewModel) value).getOnMethodSelected().invoke((PaymentOptionViewModel) value);
                break;
            case 3:
                ((state.FragmentObserver) value).onEmailClick(view);
                break;
            case 11:
                ((ConnectInfoStrings) value).getDialog().dismiss();
                break;
            case 15:
                ((View.OnClickListener) value).onClick(view);
                break;
            default:
                break;
        }
    }
}
