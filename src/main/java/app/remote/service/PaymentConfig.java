package app.remote.service;

/**
 * Has no members; it holds no state or behaviour.
 */
public final class PaymentConfig {
}
