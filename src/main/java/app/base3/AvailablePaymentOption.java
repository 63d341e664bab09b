package app.base3;

/**
 * Marks the state types that stand for a failure, which a screen answers with its error view.
 */
public interface AvailablePaymentOption {
}
