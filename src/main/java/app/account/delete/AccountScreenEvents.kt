package app.account.delete

/** The account screen's events that its click runners emit on [DeleteAccountViewModel.events]; on [AcceptEvent], the delete link's, the screen opens the confirm dialog. */
internal object AcceptEvent : com.valviren.features.account.DeleteAccountViewState

internal object ErrorEvent

internal object NoneEvent

/**
 * The outcomes that [DeleteAccountRunner] and [LogOutRunner] emit: the account screen shows the success dialog on the
 * first and signs out on the second; on [ContactSupport], which the error dialog asks for, it opens the support e-mail.
 */
internal object AccountDeleted : com.valviren.features.account.DeleteAccountViewState

internal object LoggedOut : com.valviren.features.account.DeleteAccountViewState

internal object ContactSupport : com.valviren.features.account.DeleteAccountViewState

internal object DeleteAccountError : Throwable("The account could not be deleted")

internal object LogOutError : Throwable("The account could not be logged out")
