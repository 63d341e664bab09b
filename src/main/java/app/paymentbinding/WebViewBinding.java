/*
 * Base for a data-bound layout that pairs a WebView with a view flipper and an included price
 * header binding. It declares setters for the same three variables as PaymentFlipperBinding: a
 * generic error UI state, the payment state and a click listener.
 */
package app.paymentbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.components.GenericErrorViewModel;
import payment.PaymentViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public static final int NO_INDEX;
    public final ViewFlipper flipper;
    public final WebView webView;
    public final DiscountablePriceItemBinding headerBinding;
    public View.OnClickListener clickListener;
    public PaymentViewModel state;
    public GenericErrorViewModel uiState;

    static {
        NO_INDEX = 0;
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View view, DiscountablePriceItemBinding discountablePriceItemBinding, ViewFlipper viewFlipper, WebView webView) {
        // One observable local field is tracked, as set by the 1 passed to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.headerBinding = discountablePriceItemBinding;
        this.flipper = viewFlipper;
        this.webView = webView;
    }

    public abstract void setUiState(GenericErrorViewModel genericErrorViewModel);

    public abstract void setState(PaymentViewModel paymentViewModel);

    public abstract void setClickListener(View.OnClickListener onClickListener);
}
