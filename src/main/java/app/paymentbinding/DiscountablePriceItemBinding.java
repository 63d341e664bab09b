/*
 * Declares the view handles of a price item (image button, discountable price view, image and
 * title text) and its two binding variables, a provider view model and a click listener. The
 * implementation class fills in the setters and the LiveData observation.
 */
package app.paymentbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.payments.paymentproviderpickerdialog.discountablepriceview.DiscountablePriceView;

import payment.PaymentViewModel;

public abstract class DiscountablePriceItemBinding extends ViewDataBinding {

    public final AppCompatImageButton button;
    public final DiscountablePriceView priceView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public PaymentViewModel providerModel;
    public View.OnClickListener clickListener;

    public DiscountablePriceItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton button, DiscountablePriceView priceView, AppCompatImageView imageView, AppCompatTextView titleView) {
        // Three local field slots are reserved, one for each provider LiveData the implementation
        // observes: logo, title and price.
        super(bindingComponent, root, 3);
        this.button = button;
        this.priceView = priceView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setProviderModel(PaymentViewModel providerModel);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
