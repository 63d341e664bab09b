package app.remote.service;

/**
 * Marker interface with no methods; implementing it adds no behaviour.
 */
public interface PaymentMarker {
}
