package navigation

/**
 * A screen that handles its navigation itself (the dashboard host, through its navigator).
 */
interface NavigationHandler
