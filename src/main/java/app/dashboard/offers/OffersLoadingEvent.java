/*
 * The shared loading event for the offers flow. instance is what the collector lambda sends,
 * compared by identity.
 */
package app.dashboard.offers;

import app.base3.CancelableMarker;

public final class OffersLoadingEvent extends OffersEvent implements CancelableMarker {
    public static final OffersLoadingEvent instance = new OffersLoadingEvent();

    public OffersLoadingEvent() {
    }
}
