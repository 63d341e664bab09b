/*
 * Stateless singleton DashboardState; callers compare against the shared INSTANCE.
 */
package dashboard;

import app.base3.AvailablePaymentOption;

public final class ErrorState extends DashboardState implements AvailablePaymentOption {
   public static final ErrorState INSTANCE = new ErrorState();
}
