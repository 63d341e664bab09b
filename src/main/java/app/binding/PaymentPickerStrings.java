/*
 * Holds two string resource ids from the app's R class as constants under the same names.
 */
package app.binding;

import com.valviren.R;

/**
 * The payment picker's result messages.
 */
public final class PaymentPickerStrings {
    public static final int payment_canceled = R.string.payment_canceled;
    public static final int gpay_payment_error_not_initiated = R.string.gpay_payment_error_not_initiated;

    private PaymentPickerStrings() {
    }
}
