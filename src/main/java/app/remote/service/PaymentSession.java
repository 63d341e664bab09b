/*
 * Adds close() and isActive() to the PaymentCallback methods.
 */
package app.remote.service;

public interface PaymentSession extends PaymentCallback {
    void close();

    boolean isActive();
}
