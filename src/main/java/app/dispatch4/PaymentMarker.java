/*
 * Marker interface with no methods; implementing it adds only the type.
 */
package app.dispatch4;

public interface PaymentMarker {
}
