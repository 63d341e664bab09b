package app.connect.flow

/**
 * What the user details screen shows (in no file; its view model calls it UserDetailsUi): [Loading],
 * [Content] or [Error].
 */
sealed class ScreenState

/** The connect code's details are being read. */
object Loading : ScreenState()
