package app.sytarel.photos;

/**
 * Base of the states that SecurityGridViewModel sends on its events flow (InitialState, FinalState).
 */
public abstract class PaymentProviderAdapter {
}
