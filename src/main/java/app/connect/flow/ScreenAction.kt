package app.connect.flow

/**
 * Where the user details screen goes next (in no file; its view model calls it Event): back with the
 * code, or on to [AdvanceToPermissions].
 */
abstract class ScreenAction

/** Goes back to the previous screen with the connect code. */
class NavigateBackEvent(val connectCode: String) : ScreenAction()
