package app.paymentbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.valviren.features.payments.error.PaymentErrorDialogFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the payment error dialog layout, bound to its dialog fragment.
 */
public abstract class PaymentErrorBinding extends r_2 {
    public static final int NO_INDEX;
    public final AppCompatButton primaryButton;
    public final MaterialButton secondaryButton;
    public PaymentErrorDialogFragment paymentErrorDialog;

    static {
        NO_INDEX = 0;
    }

    public PaymentErrorBinding(f_2 bindingComponent, View view, AppCompatButton appCompatButton, MaterialButton materialButton) {
        // 0 means this layout observes no fields.
        super(0, view, bindingComponent);
        this.primaryButton = appCompatButton;
        this.secondaryButton = materialButton;
    }

    /**
     * Attaching the dialog creates and wires all three click listeners.
     */
    public abstract void setPaymentErrorDialog(PaymentErrorDialogFragment paymentErrorDialogFragment);
}
