package app.connect2

/**
 * The event that the connect screen's view model posts when the user leaves for want of a code
 * (in no file; written from EmitEventStep's call).
 */
internal object CaptureLogPayload : ConnectUiState()
