/*
 * The shared error event for the offers flow. instance is the value the error handler sends on
 * failures, and equality is by identity.
 */
package app.dashboard.offers;

import app.base3.AvailablePaymentOption;

public final class OffersErrorEvent extends OffersEvent implements AvailablePaymentOption {
    public static final OffersErrorEvent instance = new OffersErrorEvent();

    public OffersErrorEvent() {
    }
}
