/*
 * Abstract DashboardEvent subtype that adds no members of its own.
 */
package app.events2;

public abstract class BaseViewState extends DashboardEvent {
}
