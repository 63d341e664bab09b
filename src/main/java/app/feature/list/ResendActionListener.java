/*
 * Stateless BaseActionHandler singleton implementing AvailablePaymentOption; ViewModelErrorHandler
 * kind 0 passes it to selectedMethod.
 */
package app.feature.list;

import app.base3.AvailablePaymentOption;

public final class ResendActionListener extends BaseActionHandler implements AvailablePaymentOption {
    public static final ResendActionListener INSTANCE = new ResendActionListener();
}
