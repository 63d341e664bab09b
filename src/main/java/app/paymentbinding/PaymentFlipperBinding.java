/*
 * Declares a layout's view fields (a view flipper, a content layout, a RecyclerView and two
 * included price item bindings for header and footer) and three bindable variables whose setters a
 * subclass implements: a click listener, the payment state and a generic error UI state.
 */
package app.paymentbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.components.GenericErrorViewModel;
import payment.PaymentViewModel;

public abstract class PaymentFlipperBinding extends ViewDataBinding {
    public static final int NO_INDEX;
    public final LinearLayout contentLayout;
    /**
     * Header and footer are separate instances of the same binding type.
     */
    public final DiscountablePriceItemBinding footerBinding;
    public final DiscountablePriceItemBinding headerBinding;
    public View.OnClickListener clickListener;
    public PaymentViewModel state;
    public GenericErrorViewModel uiState;
    public final ViewFlipper flipper;

    public final RecyclerView paymentList;

    static {
        NO_INDEX = 0;
    }

    public PaymentFlipperBinding(DataBindingComponent bindingComponent, View view, ViewFlipper viewFlipper,
                                 LinearLayout linearLayout, DiscountablePriceItemBinding headerItemBinding,
                                 DiscountablePriceItemBinding footerItemBinding, RecyclerView recyclerView) {
        // The 2 is the number of observable local fields this layout's binding tracks.
        super(bindingComponent, view, 2);
        this.flipper = viewFlipper;
        this.contentLayout = linearLayout;
        this.headerBinding = headerItemBinding;
        this.footerBinding = footerItemBinding;
        this.paymentList = recyclerView;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setState(PaymentViewModel paymentViewModel);

    public abstract void setUiState(GenericErrorViewModel genericErrorViewModel);
}
