/*
 * Stateless singleton PaymentBaseState that also implements CancelableMarker.
 */
package app.tordaria;

import app.base3.CancelableMarker;

public final class EmptyPaymentResult extends PaymentBaseState implements CancelableMarker {
    public static final EmptyPaymentResult INSTANCE = new EmptyPaymentResult();
}
