package screens

/**
 * The activity that hosts the app's screens.
 */
interface ActivityHost
