package app.account.delete

/**
 * The email load of the delete-account screen: ReadyState2 carries the email.
 */
abstract class DeleteAccountUiState
