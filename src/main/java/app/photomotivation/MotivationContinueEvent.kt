package app.photomotivation

/**
 * The photo motivation screen's continue: its view model sends it when the button is pressed.
 */
object MotivationContinueEvent
