/*
 * Stateless singleton, reached through INSTANCE, that is both a BaseCollector and an
 * AvailablePaymentOption.
 */
package app.dashboard.home;

import app.base3.AvailablePaymentOption;

public final class EmptyCollector extends BaseCollector implements AvailablePaymentOption {
    public static final EmptyCollector INSTANCE = new EmptyCollector();
}
