/*
 * Stateless singleton PaymentBaseState that also implements CancelableMarker.
 */
package app.tordaria;

import app.base3.CancelableMarker;

public final class EmptyPaymentAction extends PaymentBaseState implements CancelableMarker {
    public static final EmptyPaymentAction INSTANCE = new EmptyPaymentAction();
}
