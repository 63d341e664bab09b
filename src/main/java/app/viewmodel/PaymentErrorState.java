/*
 * Abstract root for payment error states that declares no members of its own.
 */
package app.viewmodel;

public abstract class PaymentErrorState {
}
