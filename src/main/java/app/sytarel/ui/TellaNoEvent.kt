package app.sytarel.ui

/**
 * Events that the room scan screen hands to TellaNoViewModel.handleEvent.
 */
abstract class TellaNoEvent
