/*
 * Singleton BaseCollector that is also an AvailablePaymentOption and adds no members.
 */
package app.flow3;

import app.base3.AvailablePaymentOption;

public final class EmptyCollector extends BaseCollector implements AvailablePaymentOption {

    public static final EmptyCollector INSTANCE = new EmptyCollector();
}
