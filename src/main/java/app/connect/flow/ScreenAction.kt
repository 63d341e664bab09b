package app.connect.flow

/**
 * Where the user details screen goes next (in no file; its view model calls it Event): on to the
 * identity check ([StartIxsafenVerification]) or to [AdvanceToPermissions].
 */
abstract class ScreenAction
