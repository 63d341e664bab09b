package app.payment;

/**
 * Marker interface with no members.
 */
public interface Marker {
}
