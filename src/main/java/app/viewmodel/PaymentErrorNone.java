/*
 * PaymentErrorState subtype with no fields, exposed through a shared INSTANCE.
 */
package app.viewmodel;

public final class PaymentErrorNone extends PaymentErrorState {
    public static final PaymentErrorNone INSTANCE = new PaymentErrorNone();
}
