package app.events2

/**
 * An event that the dashboard's observers handle once, by its type.
 */
abstract class DashboardEvent
