package app.connect2

/**
 * A step that the connect screen's view model asks its fragment to take.
 */
abstract class ConnectUiState
