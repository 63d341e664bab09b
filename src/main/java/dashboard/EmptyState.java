/*
 * Stateless singleton DashboardState; code shares the one INSTANCE.
 */
package dashboard;

import app.base3.CancelableMarker;

public final class EmptyState extends DashboardState implements CancelableMarker {
   public static final EmptyState INSTANCE = new EmptyState();
}
