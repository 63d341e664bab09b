/*
 * Stateless singleton DashboardState; code shares the one INSTANCE.
 */
package dashboard;

import app.base3.SharedContract;

public final class LoadingState extends DashboardState implements SharedContract {
   public static final LoadingState INSTANCE = new LoadingState();
}
