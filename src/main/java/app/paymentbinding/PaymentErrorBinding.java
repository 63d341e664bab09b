/*
 * Base for the data-bound payment error dialog layout: it holds the two button views and one
 * bindable variable, the dialog fragment, whose setter PaymentErrorBindingImpl implements.
 */
package app.paymentbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.payments.error.PaymentErrorDialogFragment;
import com.google.android.material.button.MaterialButton;

public abstract class PaymentErrorBinding extends ViewDataBinding {
    public static final int NO_INDEX;
    public final AppCompatButton primaryButton;
    public final MaterialButton secondaryButton;
    public PaymentErrorDialogFragment paymentErrorDialog;

    static {
        NO_INDEX = 0;
    }

    public PaymentErrorBinding(DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, MaterialButton materialButton) {
        // Zero observable local fields are tracked, so only the setter triggers rebinds.
        super(bindingComponent, view, 0);
        this.primaryButton = appCompatButton;
        this.secondaryButton = materialButton;
    }

    public abstract void setPaymentErrorDialog(PaymentErrorDialogFragment paymentErrorDialogFragment);
}
