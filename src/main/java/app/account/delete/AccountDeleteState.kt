package app.account.delete

/**
 * Base of the delete-account state singletons (loading, ready, error and the others).
 */
abstract class AccountDeleteState
