/*
 * Stateless singleton PaymentBaseState that also implements AvailablePaymentOption.
 */
package app.tordaria;

import app.base3.AvailablePaymentOption;

public final class EmptyPaymentState extends PaymentBaseState implements AvailablePaymentOption {
    public static final EmptyPaymentState INSTANCE = new EmptyPaymentState();
}
