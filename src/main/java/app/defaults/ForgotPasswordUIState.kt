package app.defaults

/**
 * What the forgot-password dialog shows, kept in the view model's saved state: the initial, idle and
 * sending states, the sent state and the two errors (no account, invalid e-mail). Each state is Parcelable.
 */
abstract class ForgotPasswordUIState
