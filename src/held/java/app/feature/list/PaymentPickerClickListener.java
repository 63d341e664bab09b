/*
 * Single-argument callback that asks the payment provider picker fragment for selectPaymentOption
 * and passes the result to the held a0_2 object's j method. The two kinds differ only in how the
 * argument is cast: kind 0 expects a BasePaymentResult and any other kind expects a ViewState.
 * Both then do the same work.
 */
package app.feature.list;

import androidx.lifecycle.a0_2;

import app.base3.CertificateStoreState;
import app.payment3.BasePaymentResult;

import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import parcel.ViewState;

public final class PaymentPickerClickListener implements Function1 {
    public final int kind;
    public final a0_2 viewModel;

    @Override
    public final Object invoke(Object value) {
        CertificateStoreState certificateStoreState;
        int i = this.kind;
        a0_2 liveData = this.viewModel;
        PaymentProviderPickerDialogFragment paymentProviderPickerDialogFragment = this.fragment;
        // A mismatched argument throws ClassCastException at the cast, before the fragment is
        // asked for anything.
        switch (i) {
            case 0:
                BasePaymentResult paymentResult = (BasePaymentResult) value;
                certificateStoreState = paymentProviderPickerDialogFragment.selectPaymentOption();
                liveData.j(certificateStoreState);
                return Unit.a;
            default:
                ViewState viewState = (ViewState) value;
                certificateStoreState = paymentProviderPickerDialogFragment.selectPaymentOption();
                liveData.j(certificateStoreState);
                return Unit.a;
        }
    }

    /**
     * kind selects the cast in invoke; the fragment and the a0_2 object are kept by reference and
     * used on every invoke.
     */
    public PaymentPickerClickListener(a0_2 liveData, PaymentProviderPickerDialogFragment paymentProviderPickerDialogFragment, int kind) {
        this.kind = kind;
        this.viewModel = liveData;
        this.fragment = paymentProviderPickerDialogFragment;
    }

    /**
     * Fragment whose selectPaymentOption result is forwarded on each invoke.
     */
    public final PaymentProviderPickerDialogFragment fragment;
}
