package app.account.delete

/** The account screen's events that its click runners emit on [DeleteAccountViewModel.events]. */
internal object AcceptEvent

internal object ErrorEvent

internal object NoneEvent

/** The outcomes that [DeleteAccountRunner] and [LogOutRunner] emit; the account screen signs out on the first two. */
internal object AccountDeleted : com.valviren.features.account.DeleteAccountViewState

internal object LoggedOut : com.valviren.features.account.DeleteAccountViewState

internal object DeleteAccountError : Throwable("The account could not be deleted")

internal object LogOutError : Throwable("The account could not be logged out")
