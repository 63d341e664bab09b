/*
 * Declares the card payment layout's view fields and five bindable variables: two click listeners,
 * a LiveData, the payment state and the card payment view model. CardPaymentBindingImpl fills the
 * fields from the layout and implements each setter to store the value, mark it dirty and request
 * a rebind.
 */
package app.paymentbinding;

import app.payment4.CardPaymentViewModel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardMultilineWidget;

import payment.PaymentViewModel;

public abstract class CardPaymentBinding extends ViewDataBinding {
    public static final int NO_INDEX;
    public final LinearLayout contentLayout;
    public final CardMultilineWidget cardWidget;
    /**
     * Included price header, kept as its own binding; the implementation forwards the lifecycle
     * owner, invalidation and pending-work checks to it.
     */
    public final DiscountablePriceItemBinding headerBinding;
    public View.OnClickListener secondClickListener;
    public View.OnClickListener firstClickListener;
    public LiveData liveData;
    public PaymentViewModel state;
    public CardPaymentViewModel viewModel;
    public final MaterialButton submitButton;
    public final ViewAnimator viewAnimator;

    static {
        NO_INDEX = 0;
    }

    public CardPaymentBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, LinearLayout linearLayout, DiscountablePriceItemBinding discountablePriceItemBinding, CardMultilineWidget cardMultilineWidget, ViewAnimator viewAnimator) {
        // The 3 is the number of observable local fields: two LiveData slots and the header
        // binding.
        super(bindingComponent, view, 3);
        this.submitButton = materialButton;
        this.contentLayout = linearLayout;
        this.headerBinding = discountablePriceItemBinding;
        this.cardWidget = cardMultilineWidget;
        this.viewAnimator = viewAnimator;
    }

    public abstract void setFirstClickListener(View.OnClickListener onClickListener);

    public abstract void setLiveData(LiveData liveData);

    public abstract void setSecondClickListener(View.OnClickListener onClickListener);

    public abstract void setState(PaymentViewModel paymentViewModel);

    public abstract void setViewModel(CardPaymentViewModel cardPaymentViewModel);
}
