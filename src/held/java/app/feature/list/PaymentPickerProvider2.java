/*
 * No-argument supplier tied to a payment provider picker fragment. Kind 0 returns paymentArg from
 * the args held in the fragment's activityViewModel. Any other kind builds a new ViewModelFactory
 * for the fragment with argument 5.
 */
package app.feature.list;

import app.account.delete.ViewModelFactory;

import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment;

import kotlin.jvm.functions.Function0;

public final class PaymentPickerProvider2 implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        PaymentProviderPickerDialogFragment paymentProviderPickerDialogFragment = this.fragment;
        switch (i) {
            case 0:
                // getValue is read at call time, and its result must be a
                // PaymentProviderPickerDialogFragmentArgs or the cast throws ClassCastException.
                return ((PaymentProviderPickerDialogFragmentArgs) paymentProviderPickerDialogFragment.activityViewModel.getValue()).paymentArg;
            case 1:
                // Kind 1 and the default give identical results: a new factory on each call, never
                // a cached one.
                return new ViewModelFactory(paymentProviderPickerDialogFragment, 5);
            default:
                return new ViewModelFactory(paymentProviderPickerDialogFragment, 5);
        }
    }

    public PaymentPickerProvider2(PaymentProviderPickerDialogFragment paymentProviderPickerDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = paymentProviderPickerDialogFragment;
    }

    public final PaymentProviderPickerDialogFragment fragment;
}
