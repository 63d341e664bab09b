package app.paymentbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.databinding.f_2;
import androidx.databinding.r_2;

import app.ui.components.GenericErrorViewModel;
import payment.PaymentViewModel;

/**
 * Base for the web payment layout with a header price row.
 */
public abstract class WebViewBinding extends r_2 {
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

    public WebViewBinding(f_2 bindingComponent, View view, DiscountablePriceItemBinding discountablePriceItemBinding, ViewFlipper viewFlipper, WebView webView) {
        // 1 observed field, the header binding.
        super(1, view, bindingComponent);
        this.headerBinding = discountablePriceItemBinding;
        this.flipper = viewFlipper;
        this.webView = webView;
    }

    /**
     * Error state model for this layout.
     */
    public abstract void setUiState(GenericErrorViewModel genericErrorViewModel);

    /**
     * Payment model for the header.
     */
    public abstract void setState(PaymentViewModel paymentViewModel);

    /**
     * Listener for the header.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);
}
