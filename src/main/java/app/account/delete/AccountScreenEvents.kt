package app.account.delete

/** The account screen's events that its click runners emit on [DeleteAccountViewModel.events]. */
internal object AcceptEvent

internal object ErrorEvent

internal object NoneEvent
