package app.account.delete

/**
 * The account's e-mail could not be loaded; the screen offers a retry.
 */
internal object LoadError : DeleteAccountUiState() {
    override fun toString(): String = "LoadError"
}

/** The account is being deleted or logged out. */
internal object Loading : DeleteAccountUiState() {
    override fun toString(): String = "Loading"
}
